/*
 * Sends a GET request with the phone number to the "searchPartner" URL and parses the reply as
 * AddPartnerBean. It then passes each request stage to the view. onStart shows the progress
 * dialog, finish hides it, and success hands over bean.data. A server error maps to serverError
 * and a network failure to noNet.
 */
package com.garbedor.serviceProvider.businessModule.PartnerManage.AddPartner;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;

/**
 * 添加合作伙伴
 */

public class AddPartnerPresenterImpl implements AddPartnerPresenter {
    private AddPartnerView mAddPartnerView;

    public AddPartnerPresenterImpl(AddPartnerView addParentView) {
        // The presenter holds this view for its whole life, and each callback below reports to it.
        this.mAddPartnerView = addParentView;
    }

    @Override
    public void searchPartner(final String phone) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);

        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("searchPartner"), params, AddPartnerBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean result) {
                super.onSuccess(result);
                // The cast relies on AddPartnerBean.class being passed as the response type above.
                AddPartnerBean bean = (AddPartnerBean) result;
                // If data keeps its default empty PartnerInfo, isReg is null and the activity
                // shows the no-data view.
                mAddPartnerView.setPartnerInfo(bean.data);
            }

            @Override
            public void onStart() {
                super.onStart();
                mAddPartnerView.showRequestDialog();
            }

            @Override
            public void finish() {
                super.finish();
                // Hides the dialog that onStart opened.
                mAddPartnerView.hideRequestDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mAddPartnerView.serverError();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                mAddPartnerView.noNet();
            }
        });
    }
}
