/*
 * Two server actions for the screen: query the step statuses and submit the initialisation.
 */
package com.garbedor.serviceProvider.main.ShopInitStatus;

public interface ShopInitStatusPresenter {
	void submitStatus();
	void queryStatus();
}
