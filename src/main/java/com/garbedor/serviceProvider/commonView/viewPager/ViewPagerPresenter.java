/*
 * Contract for building pager photo views from an array of photo URLs.
 */
package com.garbedor.serviceProvider.commonView.viewPager;

import android.content.Context;

public interface ViewPagerPresenter {
    void setAdapterData(String[] photoUrlList,Context context);
}
