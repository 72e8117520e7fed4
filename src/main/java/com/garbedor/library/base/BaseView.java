/*
 * Calls every MVP screen must answer: showing and hiding a progress dialog, and showing a toast.
 */
package com.garbedor.library.base;

/**
 * MVP中界面的公共方法
 */
public interface BaseView {
    void showProgressDialog();

    void hideProgressDialog();

    void showToast(String msg);
}
