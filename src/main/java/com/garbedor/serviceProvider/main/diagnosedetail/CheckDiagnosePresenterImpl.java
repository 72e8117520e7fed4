/*
 * Fetches one diagnosis detail over HTTP and passes the outcome to the view. Both methods send a
 * GET with "diagnosisId" and ask the client to parse a DiagnoseBean; they differ only in the URL
 * key. The callbacks show progress on start, give the bean to diagnoseDetail on success, show the
 * error message as a toast, and hide progress in finish.
 */
package com.garbedor.serviceProvider.main.diagnosedetail;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.serviceProvider.main.diagnose.DiagnoseBean;

public class CheckDiagnosePresenterImpl implements CheckDiagnosePresenter {
    private CheckDiagnoseView checkDiagnoseView;
    /**
     * Holds the most recent response; it is only written here.
     */
    private DiagnoseBean diagnoseBean;
    public CheckDiagnosePresenterImpl(CheckDiagnoseView checkDiagnoseView){
        this.checkDiagnoseView = checkDiagnoseView;
    }

    @Override
    public void checkDiagnoseDetail(String diagnosisId) {
        RequestParams params = new RequestParams();
        params.put("diagnosisId",diagnosisId);
        // The URL comes from the "diagnoseDetail" key, the path used for user type 8.
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("diagnoseDetail"), params, DiagnoseBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
                checkDiagnoseView.showProgressDialog();
            }

            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                // The cast relies on the client parsing into the DiagnoseBean class passed above.
                diagnoseBean = (DiagnoseBean) data;
                checkDiagnoseView.diagnoseDetail(diagnoseBean);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                checkDiagnoseView.showToast(msg);

            }

            @Override
            public void finish() {
                super.finish();
                checkDiagnoseView.hideProgressDialog();
            }
        });
    }

    @Override
    public void checkMerchantDiagnoseDetail(String diagnosisId) {
        RequestParams params = new RequestParams();
        params.put("diagnosisId",diagnosisId);
        // Same flow as checkDiagnoseDetail, but using the "merchantdiagnosisdetail" URL key, used
        // for user type 2.
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("merchantdiagnosisdetail"), params, DiagnoseBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
                checkDiagnoseView.showProgressDialog();
            }

            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                diagnoseBean = (DiagnoseBean) data;
                checkDiagnoseView.diagnoseDetail(diagnoseBean);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                checkDiagnoseView.showToast(msg);

            }

            @Override
            public void finish() {
                super.finish();
                checkDiagnoseView.hideProgressDialog();
            }
        });
    }
}
