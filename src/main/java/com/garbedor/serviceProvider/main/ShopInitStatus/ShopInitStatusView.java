/*
 * Callbacks that carry the presenter's query and submit results and error text to the screen;
 * showProgressDialog and hideProgressDialog come from BaseView.
 */
package com.garbedor.serviceProvider.main.ShopInitStatus;

import com.garbedor.library.base.BaseView;

public interface ShopInitStatusView extends BaseView {
	void sumbitResult(ShopInitStatusBean.DataBean result);
    void queryResult(ShopInitStatusBean.DataBean result);
	void showMessage(String message);
}
