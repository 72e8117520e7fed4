package com.garbedor.ui.pulltorefreshswipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garbedor.ui.pulltorefreshswipemenulistview.pulltorefresh.interfaces.IXListViewListener;
import com.garbedor.ui.pulltorefreshswipemenulistview.util.RefreshTime;

/**
 * ListView with a pull-to-refresh header (list position 0, so adapter item i is at position i + 1)
 * and a load-more footer. Pulling the header down past its full height and releasing calls
 * onRefresh and keeps it open until stopRefresh. A tap on the footer, or a drag up that ends with
 * the footer in view, calls onLoadMore while the footer is shown, has more data and is not already
 * loading; stopLoadMore ends that state.
 */
public class PullToRefreshSwipeMenuListView extends ListView {
    /** finger travel per px of header pulled into view */
    private static final float PULL_RATIO = 1.8f;

    private final LinearLayout mHeaderBox;
    private final TextView mHeaderHint;
    private final TextView mHeaderTime;
    /** full height of the header content; a release beyond it starts a refresh */
    private final int mHeaderHeight;
    private final TextView mFooterView;
    private final int mTouchSlop;
    private IXListViewListener mListener;
    private boolean mPullRefreshEnable = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mHasMore = true;
    /** part of the header pulled into view, in px */
    private float mShown;
    private float mDownY;
    private float mLastY;

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mHeaderHint = hintText(context);
        mHeaderTime = hintText(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(mHeaderHint);
        content.addView(mHeaderTime);
        // The box is as tall as the header is pulled down and shows the bottom of the content.
        mHeaderBox = new LinearLayout(context);
        mHeaderBox.setGravity(Gravity.BOTTOM);
        mHeaderBox.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight));
        LinearLayout header = new LinearLayout(context);
        header.addView(mHeaderBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
        setHeaderHeight(0);

        mFooterView = hintText(context);
        mFooterView.setPadding(0, mHeaderHeight / 4, 0, mHeaderHeight / 4);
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

    private static TextView hintText(Context context) {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(0xFF999999);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return text;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    /** shows or hides the footer */
    public void setPullLoadEnable(boolean enable) {
        mFooterView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void stopRefresh() {
        mRefreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        mLoading = false;
        updateFooter();
    }

    /** footer offers the next page */
    public void haveMoreData() {
        mHasMore = true;
        updateFooter();
    }

    /** footer says there is no more data and asks for nothing */
    public void haveNoMoreData() {
        mHasMore = false;
        updateFooter();
    }

    /** true from a pull-to-refresh release until stopRefresh */
    public boolean getPullRefreshState() {
        return mRefreshing;
    }

    private void setHeaderHeight(float height) {
        mShown = Math.max(0, height);
        ViewGroup.LayoutParams lp = mHeaderBox.getLayoutParams();
        lp.height = (int) mShown;
        mHeaderBox.setLayoutParams(lp);
        if (!mRefreshing) {
            mHeaderHint.setText(mShown > mHeaderHeight ? "松开刷新数据" : "下拉刷新");
            String time = RefreshTime.getRefreshTime(getContext());
            mHeaderTime.setText("上次更新：" + time);
            mHeaderTime.setVisibility(time.isEmpty() ? GONE : VISIBLE);
        }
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPullRefreshEnable && getFirstVisiblePosition() == 0 && (mShown > 0 || y > mLastY)) {
                    setHeaderHeight(mShown + (y - mLastY) / PULL_RATIO);
                    setSelection(0);
                }
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mShown > 0) {
                    if (!mRefreshing && mShown > mHeaderHeight) {
                        mRefreshing = true;
                        mHeaderHint.setText("正在刷新...");
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    }
                    setHeaderHeight(mRefreshing ? mHeaderHeight : 0);
                }
                if (mDownY - y > mTouchSlop && getLastVisiblePosition() == getCount() - 1) {
                    startLoadMore();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
