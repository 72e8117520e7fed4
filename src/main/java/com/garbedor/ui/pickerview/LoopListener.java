package com.garbedor.ui.pickerview;

/**
 * Told the index of the item LoopView settles on after a scroll.
 */
public interface LoopListener {
    void onItemSelect(int item);
}
