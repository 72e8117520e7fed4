/*
 * Carries each bank card action from the screen to the server and hands the parsed reply back.
 * Every method looks up its endpoint by key, sends a GET with its parameters and names the bean
 * class the reply is parsed into; the listener casts the result to that class and passes it to the
 * matching view callback. Every request except the agreement lookup shows the progress dialog on
 * start and hides it when finished or failed, toasting the error text on failure.
 */
package com.garbedor.serviceProvider.businessModule.BankCardManage;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseIsSuccessBean;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.BaseStaticResourceUrlBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;

public class BankCardPresenterImpl implements BankCardPresenter {

    /**
     * Receives every reply; set once in the constructor and never cleared.
     */
    public BankCardView mBankCardView;

    public BankCardPresenterImpl(BankCardView bankCardView) {
        this.mBankCardView = bankCardView;
    }

    @Override
    public void getMyAccountBankInfo() {
        String url = ServiceProviderApplication.getUrl("getMyAccountBankInfo");

        ODYHttpClient.getInstance().get(url, BankCardBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                // The cast matches the class passed to get, so the two must change together.
                BankCardBean bean = (BankCardBean) data;
                mBankCardView.setMyAccountBankInfo(bean);
            }

            @Override
            public void onStart() {
                super.onStart();
                mBankCardView.showProgressDialog();
            }

            @Override
            public void finish() {
                super.finish();
                mBankCardView.hideProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // The dialog is hidden here as well as in finish, so the error path closes it too.
                mBankCardView.hideProgressDialog();
                mBankCardView.showToast(msg);
            }
        });
    }

    @Override
    public void createMyBankAccountInfo(String bankCardNo, String bankCardOwnerName) {
        String url = ServiceProviderApplication.getUrl("createMyBankAccountInfo");

        RequestParams params = new RequestParams();
        // Sent as given; the activity strips spaces from the card number and trims the name first.
        params.put("bankCardNo", bankCardNo);
        params.put("bankCardOwnerName", bankCardOwnerName);
        ODYHttpClient.getInstance().get(url, params, BaseIsSuccessBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                BaseIsSuccessBean bean = (BaseIsSuccessBean) data;
                mBankCardView.saveBankAccountInfo(bean);
            }

            @Override
            public void onStart() {
                super.onStart();
                 mBankCardView.showProgressDialog();
            }

            @Override
            public void finish() {
                super.finish();
                mBankCardView.hideProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mBankCardView.hideProgressDialog();
                mBankCardView.showToast(msg);
            }
        });
    }


    @Override
    public void getVerificationCode(String phone) {
        String url = ServiceProviderApplication.getUrl("getVerificationCode");

        RequestParams params = new RequestParams();
        params.put("phone", phone);
        ODYHttpClient.getInstance().get(url, params, BaseIsSuccessBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                BaseIsSuccessBean bean = (BaseIsSuccessBean) data;
                // A reply without data is dropped with no message, so no countdown starts; the
                // view's own check then sees only replies that carry data.
                if (bean != null && bean.data != null)
                    mBankCardView.setValidateCode(bean);
            }

            @Override
            public void onStart() {
                super.onStart();
                mBankCardView.showProgressDialog();
            }

            @Override
            public void finish() {
                super.finish();
                mBankCardView.hideProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mBankCardView.hideProgressDialog();
                mBankCardView.showToast(msg);
            }

        });
    }

    @Override
    public void updateMyBankAccountInfo(String name, String verificationCode, String id, String electronicAccounts, String oldElectronicAccounts, String phone) {
        String url = ServiceProviderApplication.getUrl("updateMyBankAccountInfo");

        RequestParams params = new RequestParams();
        // Six parameters in the order the activity passes them: the typed number as
        // electronicAccounts and the stored one as oldElectronicAccounts.
        params.put("name", name);
        params.put("verificationCode", verificationCode);
        params.put("id", id);
        params.put("electronicAccounts", electronicAccounts);
        params.put("oldElectronicAccounts", oldElectronicAccounts);
        params.put("phone", phone);
        ODYHttpClient.getInstance().get(url, params, BaseIsSuccessBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                BaseIsSuccessBean bean = (BaseIsSuccessBean) data;
                    // Forwarded even when data is null; the view treats that as a failure and
                    // shows the message.
                    mBankCardView.updateMyBankAccountInfo(bean);
            }

            @Override
            public void onStart() {
                super.onStart();
                mBankCardView.showProgressDialog();
            }

            @Override
            public void finish() {
                super.finish();
                mBankCardView.hideProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mBankCardView.hideProgressDialog();
                mBankCardView.showToast(msg);
            }

        });
    }

    /**
     * 获取服务提供注册电子账户协议URL地址
     */
    @Override
    public void getRegisterAgreementURL() {
        String url = ServiceProviderApplication.getUrl("getStaticResourceUrl");

        RequestParams params = new RequestParams();
        // Queries the static resource endpoint with a fixed resource type; the reply's data
        // carries the id and url the view stores.
        params.put("resourceType", 2);

        ODYHttpClient.getInstance().get(url, params, BaseStaticResourceUrlBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                BaseStaticResourceUrlBean bean = (BaseStaticResourceUrlBean) data;
                mBankCardView.setRegisterAgreementURL(bean.data);
            }

            // This request shows no dialog and no error toast, so on failure the help link simply
            // stays unset.
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void finish() {
                super.finish();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
            }

        });
    }
}
