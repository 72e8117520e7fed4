/*
 * Builds one row of the swipe-menu list. The constructor asks the list to fill a SwipeMenu through
 * createMenu and turns each of its items into a button in a horizontal strip. bind attaches the
 * row's content view, which is added after the strip and so draws over it. The row's positions and
 * swipe flag come from bind, which also resets the row to closed. swipeTo and onLayout both go
 * through place, which sets the content and menu bounds from the current offset.
 */
package com.garbedor.ui.pulltorefreshswipemenupinnedExpandablelistview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One list row: the adapter's content view with its swipe menu buttons beyond its right edge.
 * The offset (0 = closed, menu width = open) slides the content left to reveal the menu; with
 * stickTo 0 the menu slides in with the row, otherwise it stays at the right edge under it.
 */
class SwipeMenuLayout extends ViewGroup {
    /**
     * May be null. The menu then stays empty and place puts the strip at the right edge.
     */
    final PinnedHeaderExpandableListView mList;
    final SwipeMenu mMenu;
    private final LinearLayout mMenuView;
    private View mContent;
    private int mOffset;
    int mGroupPosition;
    /** -1 on a group row */
    int mChildPosition;
    private boolean mSwipable;

    SwipeMenuLayout(Context context, PinnedHeaderExpandableListView list, boolean group) {
        super(context);
        mList = list;
        mMenu = new SwipeMenu();
        if (list != null) {
            // The menu is filled here, before the loop below. Items added to mMenu after
            // construction get no button.
            list.createMenu(mMenu, group);
        }
        mMenuView = new LinearLayout(context);
        for (int i = 0; i < mMenu.getMenuItems().size(); i++) {
            SwipeMenuItem item = mMenu.getMenuItems().get(i);
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setText(item.mTitle);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.mTitleSize);
            button.setTextColor(item.mTitleColor);
            button.setBackgroundDrawable(item.mBackground);
            // The loop index is copied into a final local so each click reports its own button's
            // position in the menu.
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mList.onMenuItemClick(SwipeMenuLayout.this, index);
                }
            });
            // Each button has its item's fixed width. The strip's height is forced to the
            // content's height in onMeasure.
            mMenuView.addView(button, new LinearLayout.LayoutParams(item.mWidth, LayoutParams.MATCH_PARENT));
        }
        addView(mMenuView);
    }

    /** shows content for the given position, closed */
    void bind(View content, int groupPosition, int childPosition, boolean swipable) {
        // A recycled row rebound to the same content view keeps it attached. A different view
        // replaces the old one.
        if (content != mContent) {
            if (mContent != null) {
                removeView(mContent);
            }
            mContent = content;
            addView(content);
        }
        mGroupPosition = groupPosition;
        mChildPosition = childPosition;
        mSwipable = swipable;
        // Each bind closes the row, so a recycled view does not show the previous row's open menu.
        mOffset = 0;
        requestLayout();
    }

    View getContent() {
        return mContent;
    }

    boolean canSwipe() {
        // Even a swipable row can't swipe when the menu has no buttons.
        return mSwipable && mMenuView.getChildCount() > 0;
    }

    int getOffset() {
        return mOffset;
    }

    int getMenuWidth() {
        // This is the measured width, which is 0 until the first measure pass. A swipeTo before
        // that clamps to 0.
        return mMenuView.getMeasuredWidth();
    }

    /** moves to the offset, cut down to 0..menu width */
    void swipeTo(int offset) {
        // For example, with a menu width of 200, swipeTo(250) gives 200 and swipeTo(-30) gives 0.
        mOffset = Math.max(0, Math.min(offset, getMenuWidth()));
        // Only the bounds move. No remeasure is requested, so a swipe stays cheap.
        place();
        invalidate();
    }

    /** for content views inflated without a parent */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams lp = mContent.getLayoutParams();
        mContent.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width),
                getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
        // The row is as tall as its content. The width follows the parent's spec.
        setMeasuredDimension(resolveSize(mContent.getMeasuredWidth(), widthMeasureSpec), mContent.getMeasuredHeight());
        // An unspecified width lets the strip take the sum of its buttons' widths.
        mMenuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(mContent.getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place();
    }

    private void place() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        mContent.layout(-mOffset, 0, width - mOffset, height);
        // Take a width of 1080, a menu of 300 and an offset of 100. With stickTo 0 the menu starts
        // at 980 and its left 100px show. Otherwise it stays at 780, and the content covers all of
        // it except the 100px the content has uncovered.
        int menuLeft = mList != null && mList.mMenuStickTo == 0 ? width - mOffset : width - getMenuWidth();
        mMenuView.layout(menuLeft, 0, menuLeft + getMenuWidth(), height);
    }
}
