/*
 * Declares the login step that a view hands the entered account and password to.
 */
package com.garbedor.serviceProvider.account.login;

/**
 * 用户账号管理
 */
public interface LoginPresenter {
    void login(String account, String password);
}
