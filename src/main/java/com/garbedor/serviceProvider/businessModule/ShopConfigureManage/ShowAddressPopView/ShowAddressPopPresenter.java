/*
 * Requests the province, city and district lists for the address picker.
 */
package com.garbedor.serviceProvider.businessModule.ShopConfigureManage.ShowAddressPopView;

public interface ShowAddressPopPresenter {
    void getProvinces();

    void getCities(String code, int queue);

    void getRegions(String code);
}
