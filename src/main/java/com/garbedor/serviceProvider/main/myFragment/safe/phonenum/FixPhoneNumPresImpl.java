/*
 * Runs the three network steps of changing the mobile number and reports each result to
 * FixPhoneView. checkIsRepeatPhone comes first: its success makes the view start the countdown and
 * call sendCaptchas, which shows a progress dialog while its request runs. checkCaptchas later
 * submits the number and code, and its string success makes the view close. All requests go
 * through ODYHttpClient form-encoded, except the repeat check, which uses post.
 */
package com.garbedor.serviceProvider.main.myFragment.safe.phonenum;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.util.OdyUtil;

public class FixPhoneNumPresImpl implements FixPhoneNumPres {
    private FixPhoneView fixPhoneView;

    public FixPhoneNumPresImpl(FixPhoneView fixPhoneView) {
        this.fixPhoneView = fixPhoneView;
    }


    @Override
    public void sendCaptchas(String phoneNum) {
        // An empty number shows a prompt and sends nothing.
        if (OdyUtil.isEmpty(phoneNum)) {
            fixPhoneView.showMessage("请输入手机号");
        } else {
            RequestParams params = new RequestParams();
            params.put("mobile", phoneNum);
            ODYHttpClient.getInstance().postByUrlencoded(ServiceProviderApplication.getUrl("sendCaptchasForm"), params,
                    BaseRequestBean.class, new RequestBackListener<BaseRequestBean>() {

                        // showProgressDialog here is paired with hideProgressDialog in finish
                        // below.
                        @Override
                        public void onStart() {
                            super.onStart();
                            fixPhoneView.showProgressDialog();
                        }

                        @Override
                        public void onSuccess(BaseRequestBean data) {
                            // Success shows nothing; the view started the countdown before this
                            // request was sent.
                            super.onSuccess(data);
                        }

                        @Override
                        public void finish() {
                            super.finish();
                            fixPhoneView.hideProgressDialog();
                        }

                        @Override
                        public void onError(String msg) {
                            super.onError(msg);
                            fixPhoneView.showMessage(msg);
                        }
                    });
        }
    }

    @Override
    public void checkCaptchas(String phone, String verifyNum) {
        // The number is checked before the code; if either is empty, its prompt is shown and the
        // request is skipped.
        if (OdyUtil.isEmpty(phone)) {
            fixPhoneView.showMessage("请输入手机号");
        } else if (OdyUtil.isEmpty(verifyNum)) {
            fixPhoneView.showMessage("请输入验证码");
        } else {
            RequestParams params = new RequestParams();
            params.put("mobile", phone);
            params.put("captchas", verifyNum);
            ODYHttpClient.getInstance().postByUrlencoded(ServiceProviderApplication.getUrl("checkPwdAndModifyMobileForm"), params,
                    BaseRequestBean.class, new RequestBackListener<String>() {

                        // Only the string success overload is overridden here, and it closes the
                        // screen through statAvt.
                        @Override
                        public void onSuccess(String data) {
                            super.onSuccess(data);
                            fixPhoneView.statAvt();
                        }

                        @Override
                        public void onError(String msg) {
                            super.onError(msg);
                            fixPhoneView.showMessage(msg);
                        }
                    });
        }
    }

    @Override
    public void checkIsRepeatPhone(String phone) {
        // No local validation happens here; the activity calls this only after its empty and
        // format checks pass.
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        ODYHttpClient.getInstance().post(ServiceProviderApplication.getUrl("checkIsRepeatPhone"), params,
                BaseRequestBean.class, new RequestBackListener<BaseRequestBean>() {
                    // A successful check starts the view's countdown, and that in turn sends the
                    // code request.
                    @Override
                    public void onSuccess(BaseRequestBean data) {
                        super.onSuccess(data);
                        fixPhoneView.checkPhoneNumSucess();

                    }

                    // Errors use the two-argument overload and the view's showToast, while the
                    // other requests report through showMessage.
                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        fixPhoneView.showToast(msg);
                    }
                });
    }
}
