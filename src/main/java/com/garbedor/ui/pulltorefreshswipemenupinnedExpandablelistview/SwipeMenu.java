package com.garbedor.ui.pulltorefreshswipemenupinnedExpandablelistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons revealed by swiping one row, left to right.
 */
public class SwipeMenu {
    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    SwipeMenu() {
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
