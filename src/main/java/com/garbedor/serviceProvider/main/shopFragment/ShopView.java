/*
 * Lets the address loader show its popup and provide a Context.
 */
package com.garbedor.serviceProvider.main.shopFragment;

import android.content.Context;

public interface ShopView {
    void showAddressPop();
    Context getViewContext();
}
