package com.garbedor.ui.pulltorefreshswipemenulistview.pulltorefresh.interfaces;

/**
 * Called by the pull-to-refresh lists when the user pulls down past the header (onRefresh) or
 * asks for the next page through the footer (onLoadMore).
 */
public interface IXListViewListener {
    void onRefresh();

    void onLoadMore();
}
