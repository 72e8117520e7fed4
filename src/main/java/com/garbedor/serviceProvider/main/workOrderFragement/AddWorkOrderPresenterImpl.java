/*
 * Validates a typed mobile number locally, then asks the server whether it is already registered;
 * on the error callback it sends the owner application for that number. A successful application
 * hides the progress dialog, closes the screen and shows a waiting toast; a failed one hides the
 * dialog and toasts the message. Progress for the check itself is shown on start and hidden in
 * finish.
 */
package com.garbedor.serviceProvider.main.workOrderFragement;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.util.OdyUtil;

public class AddWorkOrderPresenterImpl implements AddWorkOrderPresenter {

    private AddWorkOrderView addWorkOrderView;

    public AddWorkOrderPresenterImpl(AddWorkOrderView addWorkOrderView) {
        this.addWorkOrderView = addWorkOrderView;
    }

    /**
     * 客户申请车主接口
     */
    @Override
    public void applyForOwnerInfo(String mobile) {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        // The alias carries the current session id alongside the mobile number.
        params.put("alias", ServiceProviderApplication.getSessionId());
        ODYHttpClient.getInstance().get(ServiceProviderApplication.getUrl("applyForOwnerInfo"), params, BaseRequestBean.class, new RequestBackListener() {
            @Override
            public void onStart() {
                super.onStart();
                addWorkOrderView.showProgressDialog();
            }

            @Override
            public void onSuccess(BaseRequestBean data) {
                super.onSuccess(data);
                //接口请求成功后，去掉加载框
                addWorkOrderView.hideProgressDialog();
                //关闭页面
                addWorkOrderView.finishActivity();

                addWorkOrderView.showToast("等待车主确认");

            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // This listener has no finish override, so the dialog is hidden explicitly here
                // and in onSuccess.
                addWorkOrderView.hideProgressDialog();
                addWorkOrderView.showToast(msg);

            }
        });
    }

    /**
     * 判断用户输入信息是否正确
     */
    @Override
    public void checkIsRepeatPhone(final String phone) {
        /**
         * 判断用户输入的手机号是否为空
         */
        if (TextUtils.isEmpty(phone)) {
            // TextUtils.isEmpty is true for both null and "", so either one stops here with no
            // request.
            addWorkOrderView.showToast("手机号为空");
        } else {
            /**
             * 判断用户输入的手机号是否合法
             */
            if (!OdyUtil.checkMobile(phone)) {
                addWorkOrderView.showToast("输入的号码不合法");
            } else {
                /**
                 * 判断输入的手机号是否已经存在
                 */
                RequestParams params = new RequestParams();
                params.put("mobile", phone);
                // Only a non-empty number that passes checkMobile reaches this request.
                ODYHttpClient.getInstance().post(ServiceProviderApplication.getUrl("checkIsRepeatPhone"), params, BaseRequestBean.class, new RequestBackListener() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        //显示加载框
                        addWorkOrderView.showProgressDialog();
                    }

                    @Override
                    public void onSuccess(BaseRequestBean data) {
                        super.onSuccess(data);
                        // The success callback means the number is not registered, so no
                        // application is sent.
                        addWorkOrderView.showToast("该手机号还未注册，请重新输入");
                    }

                    @Override
                    public void finish() {
                        super.finish();
                        //请求结束后，去掉加载框
                        addWorkOrderView.hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                    }

                    // The two-argument error callback is what leads to the application, reusing
                    // the captured phone; the check's own dialog is hidden separately in finish.
                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        //申请车主授权
                        applyForOwnerInfo(phone);
                    }
                });
            }

        }
    }
}
