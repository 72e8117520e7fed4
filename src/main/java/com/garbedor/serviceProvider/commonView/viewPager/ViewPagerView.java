/*
 * Receiver for the photo views and their URLs, paired by list index.
 */
package com.garbedor.serviceProvider.commonView.viewPager;

import com.garbedor.ui.photoview.PhotoView;

import java.util.List;

public interface ViewPagerView {
    void setAdapterData(List<PhotoView> data,String[] photoUrls);
}
