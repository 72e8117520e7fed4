/*
 * Sends the diagnosis screen's network requests through the shared ODYHttpClient singleton and
 * passes each parsed response back to one DiagnoseView. Each public method builds RequestParams,
 * looks up the endpoint by key through ServiceProviderApplication.getUrl, and names the bean class
 * the response is parsed into. It also supplies a RequestBackListener whose callbacks drive the
 * view. The submit, modify and detail calls show a progress dialog in onStart and hide it on both
 * success and error; initDiagnose and oilGauge show none. Only initDiagnose passes a failure
 * message on to the view, as a toast.
 */
package com.garbedor.serviceProvider.main.diagnose;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.util.OdyUtil;

public class DiagnosePreImpl implements DiagnosePresenter {

    /**
     * Set once by the constructor and read by every callback; nothing here clears it, so a request
     * reaches this view whenever it finishes.
     */
    private DiagnoseView diagnoseView;

    public DiagnosePreImpl(DiagnoseView diagnoseView) {
        this.diagnoseView = diagnoseView;
    }

    /**
     * Each identifier is optional: an empty string per OdyUtil.isEmpty or an ownerId of 0 is left
     * out of the query. For example, appointCode "A1", carId "" and ownerId 0 send only
     * appointCode=A1.
     */
    @Override
    public void initDiagnose(String appointCode,String carId,int ownerId) {
        RequestParams requestParams = new RequestParams();
        if (!OdyUtil.isEmpty(appointCode)){
            requestParams.put("appointCode", appointCode);
        }
        if (!OdyUtil.isEmpty(carId)){
            requestParams.put("carId", carId);
        }
        if (ownerId!=0){
            requestParams.put("ownerId", ownerId);
        }

        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("initDiagnosis"), requestParams, InitDiagnoseBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseRequestBean baseRequestBean) {
                super.onSuccess(baseRequestBean);
                // The cast holds because InitDiagnoseBean.class was passed to get above as the
                // type to parse into.
                diagnoseView.initDiagnose((InitDiagnoseBean) baseRequestBean);
            }

            @Override
            public void onError(String failmsg) {
                super.onError(failmsg);
                diagnoseView.showToast(failmsg);

            }
        });

    }


    /**
     * Posts the whole diagnosis as one "diagnosis" form field; only the base response fields are
     * needed, so BaseRequestBean.class is the target type.
     */
    @Override
    public void add(String diagnosis) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("diagnosis", diagnosis);
        ODYHttpClient.getInstance().post(ServiceProviderApplication.getUrl("diagnoseSubmit"), requestParams, BaseRequestBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
                diagnoseView.showProgressDialog();
            }

            @Override
            public void onSuccess(BaseRequestBean baseRequestBean) {
                super.onSuccess(baseRequestBean);
                // The dialog is hidden before submitSuccess so the view's reaction does not run
                // behind it.
                diagnoseView.hideProgressDialog();
                diagnoseView.submitSuccess();

            }

            @Override
            public void onError(String failmsg) {
                super.onError(failmsg);
                // The error path must hide the dialog too, or it would stay up; the message itself
                // is not shown.
                diagnoseView.hideProgressDialog();

            }
        });

    }

    /**
     * Fetches one saved diagnosis by its id and hands the parsed DiagnoseBean to the view.
     */
    @Override
    public void diagnoseDetail(String diagnosisId) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("diagnosisId", diagnosisId);

        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("diagnoseDetail"), requestParams, DiagnoseBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
                diagnoseView.showProgressDialog();
            }

            @Override
            public void onSuccess(BaseRequestBean baseRequestBean) {
                super.onSuccess(baseRequestBean);
                diagnoseView.hideProgressDialog();
                diagnoseView.diagnoseDetail((DiagnoseBean) baseRequestBean);
            }

            @Override
            public void onError(String failmsg) {
                super.onError(failmsg);
                diagnoseView.hideProgressDialog();
            }
        });

    }

    @Override
    public void oilGauge() {
        // Uses the get overload without RequestParams, since the endpoint takes no arguments; no
        // dialog is shown and errors stop after the base handling.
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("carOilGauge"), OilGaugeBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseRequestBean baseRequestBean) {
                super.onSuccess(baseRequestBean);
                diagnoseView.oilGauge((OilGaugeBean) baseRequestBean);
            }

            @Override
            public void onError(String failmsg) {
                super.onError(failmsg);
            }
        });


    }

    /**
     * Same flow as add but posts to diagnoseModify; both end in submitSuccess, so the view cannot
     * tell the two apart.
     */
    @Override
    public void modify(String diagnosis) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("diagnosis", diagnosis);
        ODYHttpClient.getInstance().post(ServiceProviderApplication.getUrl("diagnoseModify"), requestParams, BaseRequestBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
                diagnoseView.showProgressDialog();


            }

            @Override
            public void onSuccess(BaseRequestBean baseRequestBean) {
                super.onSuccess(baseRequestBean);
                diagnoseView.hideProgressDialog();
                diagnoseView.submitSuccess();

            }

            @Override
            public void onError(String failmsg) {
                super.onError(failmsg);
                diagnoseView.hideProgressDialog();
            }
        });

    }

}
