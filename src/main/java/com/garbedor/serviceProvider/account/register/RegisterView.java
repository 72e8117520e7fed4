/*
 * Callbacks the register presenter uses to prompt the user and move on to password setup.
 */
package com.garbedor.serviceProvider.account.register;

import com.garbedor.library.base.BaseView;

public interface RegisterView extends BaseView {
	@Override
	void showToast(String msg);
	
	/**
	 * 跳至重置密码页面
	 */
	void toResetPwdActivity();
	
	/**
	 * 跳至登录页面
	 */
	void toLoginActivity();
}
