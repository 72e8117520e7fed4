/*
 * Declares the one request the shop home page view asks for.
 */
package com.garbedor.serviceProvider.main.shopFragment;

public interface ShopHomePagePresenter {
    public void getShopDetail();
}
