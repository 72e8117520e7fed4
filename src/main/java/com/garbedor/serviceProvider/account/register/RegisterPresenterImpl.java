/*
 * Validates the register screen's input, posts it as form-encoded requests to URLs looked up by
 * key, and reports back through the RegisterView it was given. sendCaptchas shows a progress
 * dialog while its request runs. checkCaptchas shows none and, on success, moves the view on to
 * password setup.
 */
package com.garbedor.serviceProvider.account.register;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.util.OdyUtil;

public class RegisterPresenterImpl implements RegisterPresenter {

	private RegisterView registerView;
	public RegisterPresenterImpl(RegisterView registerView) {
		this.registerView = registerView;
	}

	@Override
	public void sendCaptchas(String phoneNum) {
		// An empty number only gets a prompt; no request is made.
		if (OdyUtil.isEmpty(phoneNum)) {
			registerView.showToast("请输入手机号");
		} else {
			RequestParams params = new RequestParams();
			params.put("mobile", phoneNum);
			ODYHttpClient.getInstance().postByUrlencoded(ServiceProviderApplication.getUrl("sendCaptchasForm"), params, BaseRequestBean.class, new RequestBackListener() {
				@Override
				public void onStart() {
					super.onStart();
					registerView.showProgressDialog();
				}

				@Override
				public void onSuccess(BaseRequestBean data) {
					super.onSuccess(data);
				}

				@Override
				public void finish() {
					super.finish();
					// Hides the dialog shown in onStart.
					registerView.hideProgressDialog();
				}

				@Override
				public void onError(String msg) {
					super.onError(msg);
					// The server's message is shown as is.
					registerView.showToast(msg);
				}
			});
		}
	}

	@Override
	public void checkCaptchas(final String phone, String verifyNum) {
		// Checked in order, so with both fields empty only the phone prompt appears.
		if (OdyUtil.isEmpty(phone)) {
			registerView.showToast("请输入手机号");
		} else if (OdyUtil.isEmpty(verifyNum)){
			registerView.showToast("请输入验证码");
		} else {
			RequestParams params = new RequestParams();
			params.put("mobile", phone);
			params.put("captchas", verifyNum);
			ODYHttpClient.getInstance().postByUrlencoded(ServiceProviderApplication.getUrl("checkPwdAndModifyMobileForm"), params, BaseRequestBean.class, new RequestBackListener() {
				@Override
				public void onSuccess(String data) {
					super.onSuccess(data);
					// A correct code leads on to toResetPwdActivity.
					registerView.toResetPwdActivity();
				}
				@Override
				public void onError(String msg) {
					super.onError(msg);
					registerView.showToast(msg);
				}
			});
		}
	}

}
