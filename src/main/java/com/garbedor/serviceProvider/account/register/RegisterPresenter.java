package com.garbedor.serviceProvider.account.register;

/**
 * Implementations report results through RegisterView, not through return values.
 */
public interface RegisterPresenter {
	/**
	 * 发送验证码
	 * @param phoneNum
	 */
	void sendCaptchas(String phoneNum);
	
	/**
	 * 验证码核对
	 * @param phone
	 */
	void checkCaptchas(String phone, String verifyNum);
}
