/*
 * Presenter for the payments-records screen that turns two view requests into server calls and
 * feeds the results back to the view. Each method builds RequestParams, resolves an endpoint name
 * through ServiceProviderApplication.getUrl and issues a GET through the shared ODYHttpClient,
 * asking it to parse the reply into a given bean class. Each call has a RequestBackListener that
 * drives the view: it shows the progress dialog on start, hides it in finish and on error, hands
 * the typed bean over on success, and routes network and server errors to their own view
 * callbacks. The only state is the view passed to the constructor, which every callback uses.
 */
package com.garbedor.serviceProvider.businessModule.PaymentsManage.PaymentsRecords;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;

public class PaymentsRecordsPresenterImpl implements PaymentsRecordsPresenter {
    /**
     * The view all callbacks report to; it is set once in the constructor and never replaced.
     */
    private PaymentsRecordsView paymentsRecordsView;

    public PaymentsRecordsPresenterImpl (PaymentsRecordsView paymentsRecordsView){
        this.paymentsRecordsView=paymentsRecordsView;
    }


    @Override
    public void getPaymentsRecordsLable(int type) {
        RequestParams requestParams = new RequestParams();
        // The type selects which label set the server returns; it is the only parameter sent.
        requestParams.put("type", type);
        String url = ServiceProviderApplication.getUrl("getPartnerResources");
        ODYHttpClient.getInstance().get(url, requestParams, PaymentsRecordsLableListBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
                paymentsRecordsView.showProgressDialog();
            }

            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                // This cast holds because PaymentsRecordsLableListBean.class is the parse target
                // passed to get above.
                PaymentsRecordsLableListBean lableListBean= (PaymentsRecordsLableListBean) data;
                // The progress dialog is not hidden here; that is left to finish().
                paymentsRecordsView.showLable(lableListBean);

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                paymentsRecordsView.hideProgressDialog();
                // Label loading failures go to the generic server-error view, and the message text
                // is not shown.
                paymentsRecordsView.serverErrorView();
            }

            @Override
            public void finish() {
                super.finish();
                paymentsRecordsView.hideProgressDialog();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                paymentsRecordsView.onNetworkError();
            }
        });

    }

    @Override
    public void submitOperationMoney(int opType, String moneyCost, String itemId, String remark) {
        RequestParams requestParams = new RequestParams();
        // All four values are sent as request parameters of a GET, so they travel in the query
        // string.
        requestParams.put("opType", opType);
        requestParams.put("moneyCost", moneyCost);
        requestParams.put("itemId", itemId);
        requestParams.put("remark", remark);
        String url = ServiceProviderApplication.getUrl("submitOperationMoney");
        ODYHttpClient.getInstance().get(url, requestParams, PaymentsRecordsSubmitBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
                paymentsRecordsView.showProgressDialog();
            }

            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                // This cast holds because PaymentsRecordsSubmitBean.class is the parse target of
                // this request.
                PaymentsRecordsSubmitBean submitBean= (PaymentsRecordsSubmitBean) data;
                paymentsRecordsView.submitOperationMoney(submitBean);

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                paymentsRecordsView.hideProgressDialog();
                // Unlike the label call, a submit failure passes the server message to the view so
                // it can be shown.
                paymentsRecordsView.submitError(msg);
            }

            @Override
            public void finish() {
                super.finish();
                paymentsRecordsView.hideProgressDialog();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                paymentsRecordsView.onNetworkError();
            }
        });
    }



}
