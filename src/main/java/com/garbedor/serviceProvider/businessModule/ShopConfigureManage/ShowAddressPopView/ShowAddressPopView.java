/*
 * Callback side of the address picker: receives each fetched level as an AddressBean and supplies
 * the Context used for dialogs and toasts.
 */
package com.garbedor.serviceProvider.businessModule.ShopConfigureManage.ShowAddressPopView;

import android.content.Context;

import com.garbedor.serviceProvider.main.shopFragment.AddressBean;

public interface ShowAddressPopView {
    void updateProvinces(AddressBean addressData);

    void updateCities(AddressBean addressData);

    void updateRegions(AddressBean addressData);

    Context getContext();
}
