/*
 * Callbacks the presenter uses to show messages, report lost network and leave the screen.
 */
package com.garbedor.serviceProvider.account.resetpwd;

import com.garbedor.library.base.BaseView;

public interface ResetPwdView extends BaseView{
    public void toLoginActivity();
    public void toHomeActivity();
    public void noNet();
    public void showToast(String msg);
    public void toCheckActivity();
}
