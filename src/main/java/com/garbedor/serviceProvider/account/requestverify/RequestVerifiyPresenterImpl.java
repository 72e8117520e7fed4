/*
 * Validates input for the verification screen, sends form requests to URLs looked up by key, and
 * turns the answers into calls on RequestVerifiyView. checkIsRepeatPhone reads its result by type.
 * For REGISTER a success means the number is free; for any other type an error means it exists.
 * Either way, checkPhoneNumSucess lets the screen go on to sendCaptchas. A sent code starts the
 * countdown, and a failed send re-enables the get-code view.
 */
package com.garbedor.serviceProvider.account.requestverify;

import com.loopj.android.http.RequestParams;
import com.garbedor.request.BaseRequestBean;
import com.garbedor.request.ODYHttpClient;
import com.garbedor.request.RequestBackListener;
import com.garbedor.serviceProvider.ServiceProviderApplication;
import com.garbedor.util.OdyUtil;

public class RequestVerifiyPresenterImpl implements RequestVerifiyPresenter {

	private RequestVerifiyView registerView;

	public RequestVerifiyPresenterImpl(RequestVerifiyView registerView) {
		this.registerView = registerView;
	}

	@Override
	public void sendCaptchas(String phoneNum) {
		if (OdyUtil.isEmpty(phoneNum)) {
			registerView.showToast("手机号不能为空");
		} else {
			RequestParams params = new RequestParams();
			params.put("mobile", phoneNum);
			ODYHttpClient.getInstance().postByUrlencoded(
					ServiceProviderApplication.getUrl("sendCaptchasForm"), params,
					BaseRequestBean.class, new RequestBackListener() {
						@Override
						public void onStart() {
							super.onStart();
							registerView.showProgressDialog();
						}

						@Override
						public void onSuccess(BaseRequestBean data) {
							super.onSuccess(data);
							// Only a successful send starts the 60-second countdown.
							registerView.startCountDown();
						}

						@Override
						public void finish() {
							super.finish();
							registerView.hideProgressDialog();
						}

						@Override
						public void onError(String msg) {
							super.onError(msg);
							registerView.showToast(msg);
							// Lets the user ask again, since the view disabled the get-code
							// control before sending.
							registerView.sendCaptchasFailed();
						}
						
						@Override
						public void onNetworkError(){
							super.onNetworkError();
							registerView.noNet();
							registerView.sendCaptchasFailed();
						}
					});
		}
	}

	@Override
	public void checkCaptchas(final String phone, String verifyNum) {
		if (OdyUtil.isEmpty(phone)) {
			registerView.showToast("手机号不能为空");
		} else if (!OdyUtil.checkMobile(phone)) {
			registerView.showToast("输入的号码不合法!");
		} else if (OdyUtil.isEmpty(verifyNum)) {
			// Only emptiness is checked; the code's length is left to the server.
			registerView.showToast("请输入6位验证码");
		} else {
			RequestParams params = new RequestParams();
			params.put("mobile", phone);
			params.put("captchas", verifyNum);
			ODYHttpClient.getInstance().postByUrlencoded(
					ServiceProviderApplication.getUrl("checkCaptchasForm"), params,
					BaseRequestBean.class, new RequestBackListener() {
						@Override
						public void onStart() {
							super.onStart();
							registerView.showProgressDialog();
						}

						@Override
						public void onSuccess(String data) {
							super.onSuccess(data);
							// phone is final in the signature so this callback can hand it on.
							registerView.toResetPwdActivity(phone);
						}

						@Override
						public void finish() {
							super.finish();
							registerView.hideProgressDialog();
						}

						@Override
						public void onError(String msg) {
							super.onError(msg);
							registerView.showToast(msg);
						}
					});
		}
	}

	/* type:0-注册,1-忘记密码*/
	@Override
	public void checkIsRepeatPhone(String phone, final int type) {
		RequestParams params = new RequestParams();
		params.put("mobile", phone);
		// Uses post rather than postByUrlencoded, and shows no progress dialog while the check
		// runs.
		ODYHttpClient.getInstance().post(
				ServiceProviderApplication.getUrl("checkIsRepeatPhone"), params,
				BaseRequestBean.class, new RequestBackListener() {
					@Override
					public void onSuccess(BaseRequestBean data) {
						super.onSuccess(data);
						if (type==RequestVerifiyActivity.REGISTER) {
							registerView.checkPhoneNumSucess();
						} else {
							registerView.showToast("该手机号还未注册");
						}
					}

					@Override
					public void onSuccess(String data) {
						// Adds nothing beyond the parent's handling.
						super.onSuccess(data);
					}

					@Override
					public void onError(String code, String msg) {
						// Unlike the single-argument onError used elsewhere, this overload also
						// receives a code; neither code nor msg is shown.
						super.onError(code, msg);
						if (type==RequestVerifiyActivity.REGISTER) {
							registerView.showToast("该手机号已被注册，请直接登录！");
						} else {
							registerView.checkPhoneNumSucess();
						}
					}

				});
	}

}
