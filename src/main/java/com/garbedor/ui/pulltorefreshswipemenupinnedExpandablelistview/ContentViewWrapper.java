package com.garbedor.ui.pulltorefreshswipemenupinnedExpandablelistview;

import android.view.View;

/**
 * A row view from BaseSwipeMenuExpandableListAdapter's *AndReUsable methods. reUsable is false
 * when the view was newly made rather than the convertView handed in; the adapter then wraps it in
 * a new swipe row.
 */
public class ContentViewWrapper {
    private final View mView;
    private final boolean mReUsable;

    public ContentViewWrapper(View view, boolean reUsable) {
        mView = view;
        mReUsable = reUsable;
    }

    View getView() {
        return mView;
    }

    boolean isReUsable() {
        return mReUsable;
    }
}
