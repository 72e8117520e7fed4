/*
 * Callbacks the feedback presenter uses to show text or close the screen.
 */
package com.garbedor.serviceProvider.main.myFragment.setting;

/**
 * 点击提交后的反馈逻辑
 *
 */
public interface AdviceView {

    void showMessage(String msg);

    void finishActivity();

}
