/*
 * Requests one page of the partner list from the "getPartnerList" URL, sending pageNo with the
 * fixed PAGE_SIZE. It parses the reply as PartnerListBean. On success it hands the view both the
 * page number and the list. Request start and finish show and hide the progress dialog, and server
 * and network failures go to serverError and noNet.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;

/**
 * 合作伙伴列表
 */
public class PartnerListPresenterImpl implements PartnerListPresenter {
    private PartnerListView mPartnerListView;

    /**
     * With 9999 per page, a single request for page one returns up to 9999 partners.
     */
    public static final int PAGE_SIZE = 9999;

    public PartnerListPresenterImpl(PartnerListView partnerListView) {
        this.mPartnerListView = partnerListView;
    }

    /**
     * 向服务器请求数据
     *
     * @param pageNo
     */
    @Override
    public void getPartnerList(final int pageNo) {
        RequestParams params = new RequestParams();
        // pageNo is sent as given; no bounds check is done here.
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);

        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("getPartnerList"), params, PartnerListBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean result) {
                super.onSuccess(result);
                PartnerListBean bean = (PartnerListBean) result;
                // pageNo is the final parameter captured by this callback, so the view learns
                // which page the data belongs to even though the reply comes back later.
                mPartnerListView.setPartnerListData(pageNo, bean.data);
            }

            @Override
            public void onStart() {
                super.onStart();
                mPartnerListView.showRequestDialog();
            }

            @Override
            public void finish() {
                super.finish();
                // Pairs with onStart to close the progress dialog.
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
