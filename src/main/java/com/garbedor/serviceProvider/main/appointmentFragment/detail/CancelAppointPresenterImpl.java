/*
 * Loads the list of cancellation reasons and submits an appointment cancellation, reporting
 * progress and results to the CancelAppointView passed to the constructor. Each request shows the
 * view's progress dialog when it starts and hides it on success or error, and an error message is
 * shown as a toast. cancel and merchantcancel build the same three form fields and differ only in
 * the URL key they post to. Both refuse to send anything while reasonId is empty.
 */
package com.garbedor.serviceProvider.main.appointmentFragment.detail;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.util.OdyUtil;

public class CancelAppointPresenterImpl implements CancelAppointPresenter {

    /**
     * Receives every callback from every request; it must be non-null because the handlers call it
     * directly.
     */
    private CancelAppointView cancelAppointView;

    public CancelAppointPresenterImpl(CancelAppointView cancelAppointView) {
        this.cancelAppointView = cancelAppointView;
    }

    /**
     * 获取取消原因列表
     */
    @Override
    public void cancelReasonList() {
        // The class passed here is the type onSuccess casts the result to before passing it to the
        // view.
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("cancelReasonList"), CancelReasonBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
                cancelAppointView.showProgressDialog();
            }

            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                cancelAppointView.hideProgressDialog();
                cancelAppointView.cancelReasonList((CancelReasonBean) data);
            }

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                cancelAppointView.hideProgressDialog();
                cancelAppointView.showToast(msg);
            }
        });
    }

    /**
     * 取消预约
     */
    @Override
    public void cancel(String appointCode, String reasonId, String remark) {
        // The reason check runs before any request, so an empty reason shows only a toast, with no
        // dialog and no network call. appointCode and remark are not checked and are sent as
        // given.
        if (OdyUtil.isEmpty(reasonId)) {
            cancelAppointView.showToast("请选择取消原因");
        } else {
            // reasonId travels as the cancelReasonKey field and remark as cancelRemark.
            RequestParams rp = new RequestParams();
            rp.put("appointCode", appointCode);
            rp.put("cancelReasonKey", reasonId);
            rp.put("cancelRemark", remark);
            // The response body is not read. Reaching onSuccess is what counts as a successful
            // cancellation.
            ODYHttpClient.getInstance().post(ServiceProviderApplication.getUrl("cancelAppoint"), rp, BaseRequestBean.class, new RequestBackListener() {
                @Override
                public void onStart() {
                    super.onStart();
                    cancelAppointView.showProgressDialog();
                }

                @Override
                public void onSuccess(BaseRequestBean data) {
                    super.onSuccess(data);
                    cancelAppointView.hideProgressDialog();
                    cancelAppointView.cancelSucess();
                }

                // This handler takes only a message, unlike the code-and-message handler of the
                // reason-list request.
                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    cancelAppointView.hideProgressDialog();
                    cancelAppointView.showToast(msg);
                }
            });
        }
    }

    /**
     * Same validation, fields and view callbacks as cancel, but posts to the merchantCancel URL
     * key, so the view gets the same cancelSucess call from either path.
     */
    @Override
    public void merchantcancel(String appointCode, String reasonId, String remark) {
        if (OdyUtil.isEmpty(reasonId)) {
            cancelAppointView.showToast("请选择取消原因");
        } else {
            RequestParams rp = new RequestParams();
            rp.put("appointCode", appointCode);
            rp.put("cancelReasonKey", reasonId);
            rp.put("cancelRemark", remark);
            ODYHttpClient.getInstance().post(ServiceProviderApplication.getUrl("merchantCancel"), rp, BaseRequestBean.class, new RequestBackListener() {
                @Override
                public void onStart() {
                    super.onStart();
                    cancelAppointView.showProgressDialog();
                }

                @Override
                public void onSuccess(BaseRequestBean data) {
                    super.onSuccess(data);
                    cancelAppointView.hideProgressDialog();
                    cancelAppointView.cancelSucess();
                }


                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    cancelAppointView.hideProgressDialog();
                    cancelAppointView.showToast(msg);
                }
            });
        }
    }
}
