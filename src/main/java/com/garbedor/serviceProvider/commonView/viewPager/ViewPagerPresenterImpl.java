/*
 * Builds one empty PhotoView per photo URL and hands the views, along with the same URL array, to
 * the ViewPagerView given at construction. A null array produces no call at all.
 */
package com.garbedor.serviceProvider.commonView.viewPager;

import android.content.Context;

import com.garbedor.ui.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerPresenterImpl implements ViewPagerPresenter {

    private ViewPagerView mViewPagerView;

    public ViewPagerPresenterImpl(ViewPagerView viewPagerView) {
        this.mViewPagerView = viewPagerView;
    }

    @Override
    public void setAdapterData(String[] photoUrlList, Context context) {
        if (photoUrlList != null) {
            List<PhotoView> data = new ArrayList<>();

            PhotoView photoView;
            // View i sits at the same index as photoUrlList[i], so the receiver can pair views and
            // URLs by position; an empty array still passes an empty list.
            for (int i = 0; i < photoUrlList.length; i++) {
                photoView = new PhotoView(context);
                data.add(photoView);
            }
            mViewPagerView.setAdapterData(data,photoUrlList);
        }
    }
}
