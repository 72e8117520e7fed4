package com.garbedor.ui.pulltorefreshswipemenupinnedExpandablelistview;

/**
 * Fills the swipe menu of each new group or child row of a PinnedHeaderExpandableListView.
 */
public interface SwipeMenuExpandableCreator {
    void createGroup(SwipeMenu menu);

    void createChild(SwipeMenu menu);
}
