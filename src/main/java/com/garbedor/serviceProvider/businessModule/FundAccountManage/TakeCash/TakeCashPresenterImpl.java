/*
 * Drives the cash-withdrawal screen by sending four requests through the shared ODYHttpClient and
 * passing each parsed reply to the TakeCashView given at construction. Each method builds its URL
 * from a key via ServiceProviderApplication.getUrl and supplies an anonymous listener whose
 * onSuccess casts the reply to the bean class passed with the request and forwards its data. The
 * bank info, account details and withdrawal requests show the view's progress dialog on start,
 * hide it on finish and on error, and show the error text as a toast. The agreement URL request
 * runs with no dialog or toast. The view is the only state, and the methods need no call order.
 */
package com.garbedor.serviceProvider.businessModule.FundAccountManage.TakeCash;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseIsSuccessBean;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.BaseStaticResourceUrlBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.businessModule.BankCardManage.BankCardBean;

public class TakeCashPresenterImpl implements TakeCashPresenter {

    /**
     * The screen that receives every result; it is held for the presenter's whole life and used
     * from every listener callback.
     */
    public TakeCashView mTakeCashView;

    public TakeCashPresenterImpl(TakeCashView activity) {
        this.mTakeCashView = activity;
    }

    @Override
    public void getMyAccountBankInfo() {
        // Plain GET with no parameters; the reply's data, the bank card details, goes straight to
        // setMyAccountBankInfo.
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("getMyAccountBankInfo"), BankCardBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                final BankCardBean bean = (BankCardBean) data;
                mTakeCashView.setMyAccountBankInfo(bean.data);
            }

            @Override
            public void onStart() {
                super.onStart();
                mTakeCashView.showProgressDialog();
            }

            @Override
            public void finish() {
                super.finish();
                mTakeCashView.hideProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // The dialog is hidden here as well, so it closes on an error whether or not
                // finish also runs afterwards.
                mTakeCashView.hideProgressDialog();
                mTakeCashView.showToast(msg);
            }
        });
    }

    @Override
    public void myAccountDetails() {
        // Same pattern as getMyAccountBankInfo, but the reply is parsed into MyAccountDetailBean
        // and its data goes to myAccountDetails.
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("myAccountDetails"), MyAccountDetailBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                final MyAccountDetailBean bean = (MyAccountDetailBean) data;
                mTakeCashView.myAccountDetails(bean.data);

            }

            @Override
            public void onStart() {
                super.onStart();
                mTakeCashView.showProgressDialog();
            }

            @Override
            public void finish() {
                super.finish();
                mTakeCashView.hideProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mTakeCashView.hideProgressDialog();
                mTakeCashView.showToast(msg);
            }
        });
    }

    @Override
    public void getMoneyFromMyAccount(String checkCode, String money, String accountId, String id, String phone, String name, String electronicAccounts) {
        // All seven values are posted as form fields exactly as received; nothing here checks them
        // first.
        RequestParams params = new RequestParams();
        params.put("checkCode", checkCode);
        params.put("money", money);
        params.put("accountId", accountId);
        params.put("id", id);
        params.put("phone", phone);
        params.put("name", name);
        params.put("electronicAccounts", electronicAccounts);
        ODYHttpClient.getInstance().post(ServiceProviderApplication.getUrl("getMoneyFromMyAccount"), params, BaseIsSuccessBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                final BaseIsSuccessBean bean = (BaseIsSuccessBean) data;
                // The view hears of success only when the reply and its data are non-null;
                // otherwise it gets no result call, and only the dialog is hidden by finish.
                if (bean != null && bean.data != null) {
                    mTakeCashView.getMoneyIsSuccess(bean);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                mTakeCashView.showProgressDialog();
            }

            @Override
            public void finish() {
                super.finish();
                mTakeCashView.hideProgressDialog();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                mTakeCashView.hideProgressDialog();
                mTakeCashView.showToast(msg);
            }
        });
    }

    @Override
    public void getTakeCashAgreementURL() {
        RequestParams params = new RequestParams();
        // Asks for the static resource of type 3 and sends the reply's data to
        // setTakeCashAgreementURL.
        params.put("resourceType", 3);
        ODYHttpClient.getInstance().post(ServiceProviderApplication.getUrl("getStaticResourceUrl"), params, BaseStaticResourceUrlBean.class, new RequestBackListener() {
            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                BaseStaticResourceUrlBean urlBean = (BaseStaticResourceUrlBean) data;
                mTakeCashView.setTakeCashAgreementURL(urlBean.data);

            }

            // The remaining overrides only call super, so this request shows no dialog, and a
            // failure leaves the view without a URL or a message.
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
