package com.garbedor.serviceProvider.account.requestverify;

/**
 * Results come back through RequestVerifiyView; type takes RequestVerifiyActivity.REGISTER or
 * FORGOT_PASSWORD.
 */
public interface RequestVerifiyPresenter {
	/**
	 * 发送验证码
	 * 
	 * @param phoneNum
	 */
	void sendCaptchas(String phoneNum);

	/**
	 * 验证码核对
	 * 
	 * @param phone
	 */
	void checkCaptchas(String phone, String verifyNum);
	
	/**
	 * 判断用户名是否已存在 type:0-注册,1-忘记密码
	 * 
	 * @param phone
	 */
	void checkIsRepeatPhone(String phone, int type);
}
