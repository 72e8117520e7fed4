/*
 * View callbacks that deliver the shop home page details and show network or server error toasts.
 */
package com.garbedor.serviceProvider.main.shopFragment;

import com.garbedor.library.base.BaseView;

public interface ShopHomePageView extends BaseView {
	public void getShopHomePageDetail(ShopHomePageBean.DataBean dataBean);
	void onNetworkErrorToast();
	void serverErrorToast();

}
