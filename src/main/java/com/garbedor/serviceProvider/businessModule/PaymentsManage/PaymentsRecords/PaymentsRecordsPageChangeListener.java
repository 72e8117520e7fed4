/*
 * Page-change listener whose only work is in onPageSelected, where it repaints the row of
 * indicator dots; the scroll callbacks are left empty.
 */
package com.garbedor.serviceProvider.businessModule.PaymentsManage.PaymentsRecords;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.garbedor.serviceProvider.R;

import java.util.List;

/**
 * 翻页时高亮当前页的圆点。只有一页时没有圆点(dots 为 null 或是上一次的旧数组)，只按页数处理。
 */
public class PaymentsRecordsPageChangeListener implements ViewPager.OnPageChangeListener {
    private ImageView[] dots;
    private List<View> views;

    public PaymentsRecordsPageChangeListener(ImageView[] dots, List<View> views) {
        this.dots = dots;
        this.views = views;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (dots == null || views.size() <= 1) {
            return;
        }
        // The loop runs over dots and not over views, so a dot count that differs from the page
        // count never indexes past the array; e.g. position 2 of 4 pages highlights dots[2] and
        // resets the other three.
        for (int i = 0; i < dots.length; i++) {
            dots[i].setBackgroundResource(i == position ? R.drawable.shape_dot_display : R.drawable.shape_dot_default);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
