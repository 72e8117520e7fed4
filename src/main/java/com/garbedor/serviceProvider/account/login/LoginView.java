/*
 * Screen callbacks the login presenter uses: moving to the next screen after login,
 * network-failure feedback and toasts.
 */
package com.garbedor.serviceProvider.account.login;

import com.garbedor.library.base.BaseView;

/**
 * 登录页
 */
public interface LoginView extends BaseView {

    /**
     * 跳转到选择入口Activity
     */
    void toPreAccountActivity();

    /**
     * 跳转到主页面
     */
    void toHomeActivity();
    /**
     * 网络问题界面
     */
    void noNet();

    @Override
    void showToast(String msg);

    void toCheckActivity();
}
