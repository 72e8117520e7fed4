package com.garbedor.library.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;

/**
 * ViewPager created in code (its size is set by the caller through setLayoutParams).
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }
}
