/*
 * Both row methods funnel through bind. The recycled convertView is unwrapped to its content, and
 * that content goes to the subclass. The returned wrapper then decides whether the old swipe row
 * is kept or a new one is built. Group rows are marked by a child position of -1.
 */
package com.garbedor.ui.pulltorefreshswipemenupinnedExpandablelistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

/**
 * Adapter of a PinnedHeaderExpandableListView. Subclasses make the row contents; this class puts
 * each one in a swipe row carrying the list's menu (createGroup or createChild of its
 * SwipeMenuExpandableCreator), swipable where isGroupSwipable / isChildSwipable say so. The
 * convertView handed to the subclasses is the content of a recycled row.
 */
public abstract class BaseSwipeMenuExpandableListAdapter extends BaseExpandableListAdapter {

    public abstract boolean isGroupSwipable(int groupPosition);

    public abstract boolean isChildSwipable(int groupPosition, int childPosition);

    public abstract ContentViewWrapper getGroupViewAndReUsable(int groupPosition, boolean isExpanded,
                                                               View convertView, ViewGroup parent);

    public abstract ContentViewWrapper getChildViewAndReUsable(int groupPosition, int childPosition,
                                                               boolean isLastChild, View convertView, ViewGroup parent);

    /**
     * The subclasses' getGroupType returns 0, 1 or 2.
     */
    @Override
    public int getGroupTypeCount() {
        return 3;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The cast holds because getGroupView and getChildView only ever return rows from bind,
        // which are SwipeMenuLayout instances.
        SwipeMenuLayout row = (SwipeMenuLayout) convertView;
        ContentViewWrapper content = getGroupViewAndReUsable(groupPosition, isExpanded,
                row == null ? null : row.getContent(), parent);
        // The -1 child position makes bind build a new row as a group row (childPosition < 0).
        return bind(row, content, parent, groupPosition, -1, isGroupSwipable(groupPosition));
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                   ViewGroup parent) {
        SwipeMenuLayout row = (SwipeMenuLayout) convertView;
        ContentViewWrapper content = getChildViewAndReUsable(groupPosition, childPosition, isLastChild,
                row == null ? null : row.getContent(), parent);
        return bind(row, content, parent, groupPosition, childPosition, isChildSwipable(groupPosition, childPosition));
    }

    private View bind(SwipeMenuLayout row, ContentViewWrapper content, ViewGroup parent, int groupPosition,
                      int childPosition, boolean swipable) {
        // A new row is needed when there is no recycled row, or when the subclass returned newly
        // made content instead of refilling the recycled row's content. Otherwise the old row is
        // kept.
        if (row == null || !content.isReUsable()) {
            PinnedHeaderExpandableListView list = parent instanceof PinnedHeaderExpandableListView
                    ? (PinnedHeaderExpandableListView) parent : null;
            row = new SwipeMenuLayout(parent.getContext(), list, childPosition < 0);
        }
        // Runs for new and kept rows alike, so a recycled row is bound to the current positions
        // and swipability rather than keeping its previous item's.
        row.bind(content.getView(), groupPosition, childPosition, swipable);
        return row;
    }
}
