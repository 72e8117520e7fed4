/*
 * Posts the entered password form-encoded to the checkPasswordByUtForm URL under the key Password
 * and tells PhoneNextView the outcome. A parsed success calls checkUserByPswResult, and a failure
 * calls showMessage with the error text.
 */
package com.garbedor.serviceProvider.main.myFragment.safe.phonenum;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;

public class PhoneNextPresenterImpl implements PhoneNextPresenter {
    private PhoneNextView phoneNextView;

    public PhoneNextPresenterImpl(PhoneNextView phoneNextView) {
        this.phoneNextView = phoneNextView;
    }


    @Override
    public void checkUserByPassword(String password) {
        RequestParams params = new RequestParams();
        // The key is capitalised as Password, while the password-change request uses a lowercase
        // password.
        params.put("Password", password);
        ODYHttpClient.getInstance().postByUrlencoded(ServiceProviderApplication.getUrl("checkPasswordByUtForm"), params,
                BaseRequestBean.class, new RequestBackListener<BaseRequestBean>() {

                    @Override
                    public void onSuccess(BaseRequestBean data) {
                        super.onSuccess(data);
                        phoneNextView.checkUserByPswResult();

                    }

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);

                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        phoneNextView.showMessage(msg);
                    }
                });
    }
}
