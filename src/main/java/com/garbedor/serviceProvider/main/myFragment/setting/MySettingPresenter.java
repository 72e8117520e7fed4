/*
 * Presenter contract for the settings screen with its single action, logout.
 */
package com.garbedor.serviceProvider.main.myFragment.setting;

public interface MySettingPresenter {
    void exit();
}
