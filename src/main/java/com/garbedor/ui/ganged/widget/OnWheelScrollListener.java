package com.garbedor.ui.ganged.widget;

/**
 * Told when the user starts dragging a WheelView and when it has settled on its new item.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
