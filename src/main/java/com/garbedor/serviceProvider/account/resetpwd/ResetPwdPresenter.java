/*
 * Presenter contract: submit a password form, or log in with credentials.
 */
package com.garbedor.serviceProvider.account.resetpwd;

public interface ResetPwdPresenter {
    public void resetOrRegister(int type,String phone,String pwd,String rePwd);
    public void login(String phone,String pwd);
}
