/*
 * Draws a copy of the current section row over the list once the children are drawn. dispatchDraw
 * walks back from the first visible position to the nearest pinned row. getPinnedView builds and
 * measures a view for that row off-screen and caches it by position. The adapter's data observer
 * clears that cache when the data changes. Nothing is pinned unless the adapter implements
 * PinnedSectionListAdapter.
 */
package com.garbedor.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps the section row of the first visible item drawn at its top; the next
 * section row pushes it up. Section rows are the view types the adapter reports as pinned.
 */
public class PinnedSectionListView extends ListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        /** true for the view type of section rows */
        boolean isItemViewTypePinned(int viewType);
    }

    private View mPinnedView;
    /**
     * Adapter position of the cached pinned view; -1 means no cached view is valid.
     */
    private int mPinnedPosition = -1;
    private ListAdapter mAdapter;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Only the position is cleared. The view is kept and passed as convertView for the
            // next pinned row.
            mPinnedPosition = -1;
        }

        @Override
        public void onInvalidated() {
            mPinnedPosition = -1;
        }
    };

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Without this, the old adapter's changes would keep clearing this list's cache.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mPinnedView = null;
        mPinnedPosition = -1;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        super.setAdapter(adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the pinned row lies over them.
        super.dispatchDraw(canvas);
        if (!(mAdapter instanceof PinnedSectionListAdapter) || getChildCount() == 0) {
            return;
        }
        PinnedSectionListAdapter adapter = (PinnedSectionListAdapter) mAdapter;
        int first = getFirstVisiblePosition();
        int section = first;
        // If the first visible row is a section row, it is pinned itself; otherwise the nearest
        // section row above it is pinned.
        while (section >= 0 && !adapter.isItemViewTypePinned(adapter.getItemViewType(section))) {
            section--;
        }
        if (section < 0) {
            return;
        }
        View pinned = getPinnedView(section);
        // The next visible section row pushes the pinned one up.
        int offset = 0;
        for (int i = 1; i < getChildCount(); i++) {
            // Child i shows position first + i. Only the first section row below the top one can
            // push.
            if (adapter.isItemViewTypePinned(adapter.getItemViewType(first + i))) {
                int top = getChildAt(i).getTop() - getPaddingTop();
                if (top < pinned.getHeight()) {
                    // Example: with a 40px pinned row and the next section child 25px below the
                    // top padding, offset is -15, so the pinned row is drawn 15px higher.
                    offset = top - pinned.getHeight();
                }
                break;
            }
        }
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        pinned.draw(canvas);
        canvas.restore();
    }

    private View getPinnedView(int position) {
        if (position == mPinnedPosition && mPinnedView != null) {
            return mPinnedView;
        }
        View view = mAdapter.getView(position, mPinnedView, this);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A fixed layout height is kept exactly; any other height is measured without a limit.
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        // Laid out at the origin; the translate in dispatchDraw places it under the top padding.
        view.layout(0, 0, width, view.getMeasuredHeight());
        mPinnedView = view;
        mPinnedPosition = position;
        return view;
    }
}
