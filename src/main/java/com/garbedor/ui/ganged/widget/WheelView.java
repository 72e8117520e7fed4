/*
 * Custom View picker over an ArrayWheelAdapter. mCurrentItem is the index kept in the middle, and
 * mOffset is the drag shift of all rows. onTouchEvent moves the offset with the finger and steps
 * the current item whenever a row crosses the halfway mark; onDraw paints the rows around it. On
 * release the offset is reset and the scroll listeners are told, and they read getCurrentItem.
 */
package com.garbedor.ui.ganged.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.garbedor.ui.ganged.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Non-looping wheel picker: shows visibleItems rows of the adapter with the current item in the
 * middle between two lines. Dragging moves the current item row by row; on release the wheel
 * settles on it and the scrolling listeners are told.
 */
public class WheelView extends View {
    private static final int COLOR_CENTER = 0xFF333333;
    private static final int COLOR_OUTER = 0xFFAFAFAF;
    private static final int COLOR_LINE = 0xFFD5D5D5;

    /**
     * Listeners are only ever added, never removed; a listener added twice is told twice.
     */
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();
    private ArrayWheelAdapter<?> mAdapter;
    private int mVisibleItems = 5;
    /**
     * Stays in [0, itemCount - 1], or 0 on an empty wheel.
     */
    private int mCurrentItem;

    /** drag offset in px of the rows from their rest position (positive = moved down) */
    private float mOffset;
    private float mDownY;
    private float mLastY;
    private boolean mScrolling;
    /**
     * Row height is 2.4 times the text size: 16sp at a scaled density of 3 is 48px, giving 115.2px
     * rows.
     */
    private final float mItemHeight;
    private final int mTouchSlop;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = mTextPaint.getTextSize() * 2.4f;
        mLinePaint.setColor(COLOR_LINE);
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    /**
     * A null adapter shows an empty wheel. The current item is kept, cut down to the new range.
     */
    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        mAdapter = adapter;
        setCurrentItem(mCurrentItem);
    }

    /** index into the adapter, cut down to its range (0 on an empty wheel) */
    public void setCurrentItem(int index) {
        // E.g. with 3 items, 7 becomes 2 and -4 becomes 0; with no items, min gives -1 and max
        // turns it into 0.
        mCurrentItem = Math.max(0, Math.min(index, itemCount() - 1));
        // Any drag shift is dropped so that the new item is drawn centred.
        mOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    private int itemCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits exactly the visible rows: 5 rows of 115.2px is 576px plus padding. The
        // width comes from the parent's spec.
        int height = (int) (mItemHeight * mVisibleItems) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mLinePaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative, so this shift puts the middle of the glyphs on the row's centre
        // line.
        float baseline = -(fm.ascent + fm.descent) / 2;
        // One row more than half is drawn on each side, so rows sliding in during a drag appear: 5
        // visible rows give i from -3 to 3.
        int half = mVisibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            if (index < 0 || index >= itemCount()) {
                continue;
            }
            mTextPaint.setColor(i == 0 ? COLOR_CENTER : COLOR_OUTER);
            // mAdapter is non-null here, because any index that passes the range check needs
            // itemCount() > 0.
            canvas.drawText(mAdapter.getItemText(index), centerX,
                    centerY + i * mItemHeight + mOffset + baseline, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScrolling) {
                    // Movement within the touch slop of the down point is not yet a drag, so a tap
                    // neither moves the wheel nor notifies the listeners.
                    if (Math.abs(event.getY() - mDownY) < mTouchSlop) {
                        break;
                    }
                    mScrolling = true;
                    for (OnWheelScrollListener listener : mScrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // A row becomes current once it is dragged past half a row from the middle.
                while (mOffset > mItemHeight / 2 && mCurrentItem > 0) {
                    mCurrentItem--;
                    mOffset -= mItemHeight;
                }
                while (mOffset < -mItemHeight / 2 && mCurrentItem < itemCount() - 1) {
                    mCurrentItem++;
                    mOffset += mItemHeight;
                }
                // At either end the offset is zeroed, so the rows cannot be dragged past the first
                // or last item.
                if ((mCurrentItem == 0 && mOffset > 0) || (mCurrentItem >= itemCount() - 1 && mOffset < 0)) {
                    mOffset = 0;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The wheel snaps to the current item with no animation; the item chosen during
                // the drag is kept.
                mOffset = 0;
                invalidate();
                if (mScrolling) {
                    mScrolling = false;
                    for (OnWheelScrollListener listener : mScrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                break;
            default:
                break;
        }
        // Always consuming the event keeps the rest of the gesture coming to this view.
        return true;
    }
}
