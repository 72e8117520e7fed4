/*
 * Sends one GET per page request and reports back through StationListView. The request carries
 * pageNo and a fixed pageSize of 10. The final pageNo is captured, so the success callback tells
 * the view which page arrived. onStart shows the progress dialog and finish hides it; a failed
 * response maps to serverError and a network failure to noNet.
 */
package com.garbedor.serviceProvider.businessModule.StationManage;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;

public class StationListPresenterImpl implements StationListPresenter {
    /**
     * The view treats a page with this many entries as a sign that more may follow.
     */
    public static final int PAGE_SIZE=10;
    private StationListView mPartnerListView;

    public StationListPresenterImpl(StationListView partnerListView){
        this.mPartnerListView=partnerListView;
    }

    @Override
    public void queryStation(final int pageNo) {
       final RequestParams params=new RequestParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("queryStation"), params, StationListBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                StationListBean bean = (StationListBean) data;
                // bean.data may be null; the view handles a null summary.
                mPartnerListView.setStationListData(pageNo,bean.data);
            }

            @Override
            public void onStart() {
                super.onStart();
                mPartnerListView.showRequestDialog();
            }

            @Override
            public void finish() {
                super.finish();
                mPartnerListView.hideRequestDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mPartnerListView.serverError();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                mPartnerListView.noNet();
            }
        });
    }
}
