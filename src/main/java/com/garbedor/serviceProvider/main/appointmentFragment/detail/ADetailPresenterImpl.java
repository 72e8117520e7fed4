/*
 * Turns detail-screen actions into HTTP calls through the shared ODYHttpClient instance and
 * reports outcomes to the single ADetailView given at construction. Each method builds
 * RequestParams, resolves an endpoint key with ServiceProviderApplication.getUrl and passes an
 * anonymous RequestBackListener. The two detail requests expect an ADetailBean back; the other
 * requests read only a BaseRequestBean. Progress dialogs open in onStart and are closed from
 * onSuccess, onError or finish, so one request may call hideProgressDialog more than once.
 */
package com.garbedor.serviceProvider.main.appointmentFragment.detail;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;

public class ADetailPresenterImpl implements ADetailPresenter {

    /**
     * Every callback below dereferences this view, so it must be non-null and able to show dialogs
     * whenever a response arrives.
     */
    private ADetailView aDetailView;

    public ADetailPresenterImpl(ADetailView aDetailView) {
        this.aDetailView = aDetailView;
    }

    @Override
    public void appointDetail(String appointCode) {
        RequestParams params = new RequestParams();
        params.put("appointCode", appointCode);
        // A GET carrying only appointCode; ADetailBean.class tells the client which type to build
        // from the response.
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("appointDetail"), params, ADetailBean.class, new RequestBackListener() {

            @Override
            public void onStart() {
                super.onStart();
                aDetailView.showProgressDialog();
            }

            @Override
            public void onSuccess(BaseRequestBean requestResultBean) {
                super.onSuccess(requestResultBean);
                aDetailView.hideProgressDialog();
                // The cast depends on the client having built the ADetailBean requested above.
                aDetailView.aDetail((ADetailBean) requestResultBean);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // The error path leaves the progress dialog to finish rather than hiding it here.
                aDetailView.showMessage(msg);
            }

            @Override
            public void finish() {
                // On success the dialog is hidden both in onSuccess and here, so
                // hideProgressDialog must tolerate a dialog that is already hidden.
                aDetailView.hideProgressDialog();
                super.finish();
            }
        });
    }
    
    @Override
    public void merchantAppointDetail(String appointCode) {
        RequestParams params = new RequestParams();
        params.put("appointCode", appointCode);
        // Same flow as appointDetail against the merchantappointdetail key; the response takes the
        // same shape and reaches the same aDetail callback.
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("merchantappointdetail"), params, ADetailBean.class, new RequestBackListener() {

            @Override
            public void onStart() {
                super.onStart();
                aDetailView.showProgressDialog();
            }

            @Override
            public void onSuccess(BaseRequestBean requestResultBean) {
                super.onSuccess(requestResultBean);
                aDetailView.hideProgressDialog();
                aDetailView.aDetail((ADetailBean) requestResultBean);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                aDetailView.showMessage(msg);
            }

            @Override
            public void finish() {
                aDetailView.hideProgressDialog();
                super.finish();
            }
        });
    }

    @Override
    public void grab(String appointCode) {
        RequestParams params = new RequestParams();
        params.put("appointCode", appointCode);
        // POSTs appointCode to grabAppoint and reads the reply only as a BaseRequestBean, since
        // only success or failure drives the view.
        ODYHttpClient.getInstance().post(ServiceProviderApplication.getUrl("grabAppoint"), params, BaseRequestBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
                aDetailView.showProgressDialog();
            }

            @Override
            public void onSuccess(BaseRequestBean requestResultBeanChild) {
                super.onSuccess(requestResultBeanChild);
                aDetailView.hideProgressDialog();
                // The view learns only that the grab succeeded; no response data is passed along.
                aDetailView.grab();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Unlike the detail requests, the error path hides the dialog itself, and finish
                // hides it again.
                aDetailView.hideProgressDialog();
                aDetailView.showMessage(msg);
            }

            @Override
            public void finish() {
                super.finish();
                aDetailView.hideProgressDialog();
            }
        });
    }

    @Override
    public void confirmMerchant(String appointCode, long technicianId, String appointTimeStr, int maintenanceTime, String stationNo) {
        // Taken together the two tests accept only positive values: 30 passes, while 0 or -1 skip
        // the request and show the message in the else branch.
        if (maintenanceTime >= 0 && maintenanceTime != 0) {
            RequestParams params = new RequestParams();
            params.put("appointCode", appointCode);
            params.put("technicianId", technicianId);
            params.put("appointTimeStr", appointTimeStr);
            params.put("maintenanceTime", maintenanceTime);
            params.put("stationNo", stationNo);
            // POSTs all five fields to merchantConfirm; this listener overrides no finish, so the
            // dialog is closed only by onSuccess and onError.
            ODYHttpClient.getInstance().post(ServiceProviderApplication.getUrl("merchantConfirm"), params, BaseRequestBean.class, new RequestBackListener() {
                @Override
                public void onStart() {
                    super.onStart();
                    aDetailView.showProgressDialog();
                }

                @Override
                public void onSuccess(BaseRequestBean requestResultBeanChild) {
                    super.onSuccess(requestResultBeanChild);
                    aDetailView.hideProgressDialog();
                    // The same view callback as confirm, so the view cannot tell which endpoint
                    // succeeded.
                    aDetailView.confirm();
                }

                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    aDetailView.hideProgressDialog();
                    aDetailView.showMessage(msg);
                }
            });
        } else {
            // Shown instead of sending anything when the maintenance time is not positive.
            aDetailView.showMessage("未选择维修时间");
        }
    }

    @Override
    public void confirm(String appointCode, long technicianId, String appointTimeStr, int maintenanceTime, String stationNo) {
        // Same positivity check and parameters as confirmMerchant; only the endpoint key,
        // confirmAppoint, differs.
        if (maintenanceTime >= 0 && maintenanceTime != 0) {
            RequestParams params = new RequestParams();
            params.put("appointCode", appointCode);
            params.put("technicianId", technicianId);
            params.put("appointTimeStr", appointTimeStr);
            params.put("maintenanceTime", maintenanceTime);
            params.put("stationNo", stationNo);
            ODYHttpClient.getInstance().post(ServiceProviderApplication.getUrl("confirmAppoint"), params, BaseRequestBean.class, new RequestBackListener() {
                @Override
                public void onStart() {
                    super.onStart();
                    aDetailView.showProgressDialog();
                }

                @Override
                public void onSuccess(BaseRequestBean requestResultBeanChild) {
                    super.onSuccess(requestResultBeanChild);
                    aDetailView.hideProgressDialog();
                    aDetailView.confirm();
                }

                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    aDetailView.hideProgressDialog();
                    aDetailView.showMessage(msg);
                }
            });
        } else {
            aDetailView.showMessage("未选择维修时间");
        }
    }

    @Override
    public void canConfirm(String merchantId) {
        RequestParams params = new RequestParams();
        // target is fixed at 1 here, while merchantCanConfirm sends merchantId alone.
        params.put("target", 1);
        params.put("merchantId", merchantId);
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("canConfirm"), params, BaseRequestBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseRequestBean requestResultBeanChild) {
                // Success changes nothing on the view and no progress dialog is shown; only a
                // failure is reported, and it opens a dialog rather than a message.
                super.onSuccess(requestResultBeanChild);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                aDetailView.showDialog();
            }

            @Override
            public void finish() {
                super.finish();
            }
        });
    }
    
    @Override
    public void merchantCanConfirm(String merchantId) {
        RequestParams params = new RequestParams();
        params.put("merchantId", merchantId);
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("merchantCanConfirm"), params, BaseRequestBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(BaseRequestBean requestResultBeanChild) {
                super.onSuccess(requestResultBeanChild);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // As in canConfirm, only a failure reaches the view, through showDialog.
                aDetailView.showDialog();
            }

            @Override
            public void finish() {
                super.finish();
            }
        });
    }
}
