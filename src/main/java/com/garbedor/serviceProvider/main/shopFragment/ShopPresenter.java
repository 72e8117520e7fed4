/*
 * Loads provinces, then the cities and areas under a parent region code.
 */
package com.garbedor.serviceProvider.main.shopFragment;

public interface ShopPresenter {
    void getProvinces();

    void getCities(String code);

    void getAreas(String code);

}
