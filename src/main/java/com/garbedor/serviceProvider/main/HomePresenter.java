/*
 * Contract HomeActivity uses to restyle tab icons, swap fragments and fetch badge counts; the
 * results come back through HomeView.
 */
package com.garbedor.serviceProvider.main;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public interface HomePresenter {
    void tabSelectChanged(Activity activity,int selectedId);

    void changeFragment(FragmentManager fragmentManager,Fragment fragment);

    void appointNum();

    void messageNum();

    void workOrderCount(int status);

    void workMerchantOrderCount();
}
