package com.garbedor.ui.ganged.adapters;

import android.content.Context;

/**
 * Items of a WheelView; each row shows its item's toString().
 */
public class ArrayWheelAdapter<T> {
    private final T[] mItems;

    /**
     * The context is not needed: WheelView draws the texts itself.
     */
    public ArrayWheelAdapter(Context context, T[] items) {
        mItems = items;
    }

    public int getItemsCount() {
        return mItems.length;
    }

    public String getItemText(int index) {
        return String.valueOf(mItems[index]);
    }
}
