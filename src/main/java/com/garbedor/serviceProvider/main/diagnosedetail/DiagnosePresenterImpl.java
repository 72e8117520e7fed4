/*
 * Fetches diagnosis data over HTTP for a DiagnoseDetailView and hands the parsed response to it.
 * Each request builds its URL from a named endpoint, names the bean class to parse into, and shows
 * a progress dialog on start. On success it hides the dialog and passes the cast bean to showItems
 * or showPlans. On error it hides the dialog, and the plans request also shows the error message
 * as a toast.
 */
package com.garbedor.serviceProvider.main.diagnosedetail;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;

public class DiagnosePresenterImpl implements DiagnoseDetailPresenter {
    private DiagnoseDetailView diagnoseDetailView;

    public DiagnosePresenterImpl(DiagnoseDetailView diagnoseDetailView) {
        this.diagnoseDetailView = diagnoseDetailView;
    }

    @Override
    public void requestDiagnoseItems(String diagnosisId) {
        RequestParams params = new RequestParams();
        // Sent as the diagnosisId parameter of the GET request.
        params.put("diagnosisId", diagnosisId);
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("diagnoseDetailItems"), params, DiagnoseItemsBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
                diagnoseDetailView.showProgressDialog();
            }

            @Override
            public void finish() {
                super.finish();
                diagnoseDetailView.hideProgressDialog();
            }

            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                diagnoseDetailView.hideProgressDialog();
                // The cast holds because DiagnoseItemsBean.class was given as the parse target for
                // this request.
                diagnoseDetailView.showItems((DiagnoseItemsBean) data);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                diagnoseDetailView.hideProgressDialog();
            }
        });
    }

    @Override
    public void diagnosisPlans() {
        // No parameters are sent, and the response is parsed as a DiagnosePlansBean.
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("diagnosisPlans"), DiagnosePlansBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
                diagnoseDetailView.showProgressDialog();
            }

            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                diagnoseDetailView.hideProgressDialog();
                diagnoseDetailView.showPlans((DiagnosePlansBean) data);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                diagnoseDetailView.hideProgressDialog();
                // Only this request shows the error text to the user.
                diagnoseDetailView.showToast(msg);
            }
        });
    }
}
