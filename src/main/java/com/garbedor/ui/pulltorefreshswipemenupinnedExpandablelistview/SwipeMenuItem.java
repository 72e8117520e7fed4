package com.garbedor.ui.pulltorefreshswipemenupinnedExpandablelistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One swipe menu button: a title on a background, width in px, title size in sp.
 */
public class SwipeMenuItem {
    Drawable mBackground;
    int mWidth;
    String mTitle;
    int mTitleSize = 14;
    int mTitleColor = 0xFFFFFFFF;

    /**
     * The context is not needed: the row builds the button view when it is created.
     */
    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        mBackground = background;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitleSize(int size) {
        mTitleSize = size;
    }

    public void setTitleColor(int color) {
        mTitleColor = color;
    }
}
