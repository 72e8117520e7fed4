/*
 * View contract: completes logout locally and shows messages to the user.
 */
package com.garbedor.serviceProvider.main.myFragment.setting;

public interface MySettingView {

    void exit();

    void showMessage(String msg);
}
