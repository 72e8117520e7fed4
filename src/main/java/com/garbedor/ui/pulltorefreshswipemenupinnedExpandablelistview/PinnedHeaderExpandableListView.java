package com.garbedor.ui.pulltorefreshswipemenupinnedExpandablelistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeterogeneousExpandableList;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbedor.ui.pulltorefreshswipemenulistview.pulltorefresh.interfaces.IXListViewListener;

/**
 * ExpandableListView for a BaseSwipeMenuExpandableListAdapter, with:
 * - a pinned header: while the top visible row belongs to a group of the type given to
 * setOnHeaderUpdateListener, the listener's header view, updated for that group, is drawn over the
 * top of the list;
 * - swipe menus: dragging a swipable row sideways slides it left over its menu buttons; released
 * past half the menu it stays open, else it closes. A touch on another row closes an open menu. A
 * tap on a button calls the OnMenuItemClickListenerForExpandable, then closes the menu unless
 * that returned true;
 * - a load-more footer (no pull-down header: its screens refresh through a surrounding
 * pull-to-refresh frame). A tap on the footer, or a drag up that ends with the footer in view,
 * calls onLoadMore while the footer is shown, has more data and is not already loading.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView {

    public interface OnHeaderUpdateListener {
        View getPinnedHeader();

        void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
    }

    public interface OnMenuItemClickListenerForExpandable {
        /** childPosition is -1 for a group row; true keeps the menu open */
        boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu menu, int index);
    }

    private OnHeaderUpdateListener mHeaderListener;
    private int mHeaderType;
    private View mHeaderView;
    private boolean mHeaderShown;

    private SwipeMenuExpandableCreator mMenuCreator;
    private OnMenuItemClickListenerForExpandable mMenuItemClickListener;
    int mMenuStickTo;
    private SwipeMenuLayout mTouchRow;
    private SwipeMenuLayout mOpenRow;
    private boolean mSwiping;
    private boolean mSwallowing;
    private int mStartOffset;
    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;

    private final TextView mFooterView;
    private IXListViewListener mListener;
    private boolean mLoading;
    private boolean mHasMore = true;

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setTextColor(0xFF999999);
        mFooterView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        mFooterView.setPadding(0, padding, 0, padding);
        mFooterView.setVisibility(GONE);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        LinearLayout footer = new LinearLayout(context);
        footer.addView(mFooterView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);
        updateFooter();
    }

    /**
     * The header shows over groups whose getGroupType is type. A null listener removes it.
     */
    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener, int type) {
        mHeaderListener = listener;
        mHeaderType = type;
        mHeaderView = listener == null ? null : listener.getPinnedHeader();
        updatePinnedHeader();
        invalidate();
    }

    /**
     * The pinned header never takes taps (they reach the row beneath it), so clickHeader = false
     * is all there is.
     */
    public void setOnGroupClickListener(OnGroupClickListener listener, boolean clickHeader) {
        setOnGroupClickListener(listener);
    }

    /** 0: the menu slides in with the row; otherwise it stays at the right edge, uncovered */
    public void setmMenuStickTo(int stickTo) {
        mMenuStickTo = stickTo;
    }

    /** used for rows made after this call */
    public void setMenuCreator(SwipeMenuExpandableCreator creator) {
        mMenuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListenerForExpandable listener) {
        mMenuItemClickListener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        mFooterView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    /** the footer's text view; hidden, it asks for nothing */
    public View getFooterView() {
        return mFooterView;
    }

    /**
     * There is no pull-down header here to show the time on, so this does nothing.
     */
    public void setRefreshTime(String time) {
    }

    /**
     * Nothing to stop: pull-down refreshing belongs to the surrounding frame.
     */
    public void stopRefresh() {
    }

    public void stopLoadMore() {
        mLoading = false;
        updateFooter();
    }

    /** a page came: loading ends and the footer offers the next page */
    public void havaData() {
        mHasMore = true;
        stopLoadMore();
    }

    /** the last page came: loading ends and the footer says there is no more data */
    public void havaNoData() {
        mHasMore = false;
        stopLoadMore();
    }

    private void updateFooter() {
        mFooterView.setText(mLoading ? "正在加载..." : mHasMore ? "查看更多" : "没有更多数据了");
    }

    private void startLoadMore() {
        if (mFooterView.getVisibility() == VISIBLE && mHasMore && !mLoading && mListener != null) {
            mLoading = true;
            updateFooter();
            mListener.onLoadMore();
        }
    }

    void createMenu(SwipeMenu menu, boolean group) {
        if (mMenuCreator == null) {
            return;
        }
        if (group) {
            mMenuCreator.createGroup(menu);
        } else {
            mMenuCreator.createChild(menu);
        }
    }

    void onMenuItemClick(SwipeMenuLayout row, int index) {
        if (mMenuItemClickListener == null || !mMenuItemClickListener.onMenuItemClick(row.mGroupPosition,
                row.mChildPosition, row.mMenu, index)) {
            row.swipeTo(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                mTouchRow = null;
                View row = getChildAt(pointToPosition((int) mDownX, (int) mDownY) - getFirstVisiblePosition());
                if (mOpenRow != null && mOpenRow.getOffset() > 0 && mOpenRow != row) {
                    // The first touch elsewhere only closes the open menu.
                    mOpenRow.swipeTo(0);
                    mOpenRow = null;
                    mSwallowing = true;
                    return true;
                }
                if (row instanceof SwipeMenuLayout && ((SwipeMenuLayout) row).canSwipe()) {
                    mTouchRow = (SwipeMenuLayout) row;
                    mStartOffset = mTouchRow.getOffset();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mSwallowing) {
                    return true;
                }
                float dx = ev.getX() - mDownX;
                if (mTouchRow != null && !mSwiping) {
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                        mSwiping = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    } else if (Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                        mTouchRow = null;
                    }
                }
                if (mSwiping) {
                    mTouchRow.swipeTo(mStartOffset - (int) dx);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwallowing) {
                    mSwallowing = false;
                    return true;
                }
                if (mSwiping) {
                    mSwiping = false;
                    boolean open = mTouchRow.getOffset() > mTouchRow.getMenuWidth() / 2;
                    mTouchRow.swipeTo(open ? mTouchRow.getMenuWidth() : 0);
                    mOpenRow = open ? mTouchRow : null;
                    return true;
                }
                if (mDownY - ev.getY() > mTouchSlop && getLastVisiblePosition() == getCount() - 1) {
                    startLoadMore();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void updatePinnedHeader() {
        mHeaderShown = false;
        if (mHeaderView == null) {
            return;
        }
        int group = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
        ExpandableListAdapter adapter = getExpandableListAdapter();
        if (group < 0 || !(adapter instanceof HeterogeneousExpandableList)
                || ((HeterogeneousExpandableList) adapter).getGroupType(group) != mHeaderType) {
            return;
        }
        mHeaderListener.updatePinnedHeader(mHeaderView, group);
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeaderView.layout(0, 0, getWidth(), mHeaderView.getMeasuredHeight());
        mHeaderShown = true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updatePinnedHeader();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updatePinnedHeader();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderShown) {
            mHeaderView.draw(canvas);
        }
    }
}
