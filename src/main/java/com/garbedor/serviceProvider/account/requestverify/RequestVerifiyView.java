package com.garbedor.serviceProvider.account.requestverify;

import com.garbedor.library.base.BaseView;

public interface RequestVerifiyView extends BaseView {
	@Override
	void showToast(String msg);
	
	/**
	 * 跳至重置密码页面
	 */
	void toResetPwdActivity(String phone);
	
	/**
	 * 开始获取验证码倒计时
	 */
	void startCountDown();
	
	/**
	 * Called when the number's registration state fits the current flow; it sends the code.
	 */
	void checkPhoneNumSucess();
	
	/**
	 * Called when the code was not sent; the get-code button can be tapped again.
	 */
	void sendCaptchasFailed();
	
	/**
	 * Shows the network-failure toast.
	 */
	void noNet();
}
