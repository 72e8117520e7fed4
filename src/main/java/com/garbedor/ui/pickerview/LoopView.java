/*
 * Custom View wheel over a list of strings. mScroll is the scroll position in pixels, and
 * currentIndex maps any row number to a list index; onDraw paints the rows around mScroll.
 * onTouchEvent moves mScroll with the finger and, on release, picks a target row from the fling
 * speed. The mSettle runnable then eases towards that row frame by frame, normalizes the position
 * and reports the index to the listener.
 */
package com.garbedor.ui.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;

/**
 * Wheel picker: shows itemCount rows of the string list with the selected one in the middle
 * between two lines. Dragging or flinging scrolls the wheel, which then settles on the nearest
 * row and reports its index to the LoopListener. It wraps around unless setNotLoop was called.
 */
public class LoopView extends View {
    private static final int COLOR_CENTER = 0xFF333333;
    private static final int COLOR_OUTER = 0xFFAFAFAF;
    private static final int COLOR_LINE = 0xFFD5D5D5;

    /**
     * The list passed to setArrayList is kept, not copied, so later changes the caller makes to it
     * show on the next draw.
     */
    private ArrayList<String> mItems = new ArrayList<>();
    private int mItemCount = 5;
    private boolean mLoop = true;
    private LoopListener mListener;

    /** scroll offset in px: row i is centred when mScroll == i * mItemHeight */
    private float mScroll;
    private final float mItemHeight;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private VelocityTracker mTracker;
    private float mLastY;
    /**
     * Target row number; while looping it may lie outside the list, e.g. 14 in a list of 12.
     */
    private int mTarget;

    /** Moves a quarter of the way to the target row per frame, then reports it. */
    private final Runnable mSettle = new Runnable() {
        @Override
        public void run() {
            float diff = mTarget * mItemHeight - mScroll;
            // Within a pixel the wheel jumps onto the row, and mScroll is rebased to the wrapped
            // index: target 14 of 12 rows ends at row 2, so the position does not keep growing.
            if (Math.abs(diff) <= 1) {
                int index = currentIndex(mTarget);
                mScroll = index * mItemHeight;
                invalidate();
                if (mListener != null) {
                    mListener.onItemSelect(index);
                }
                return;
            }
            // E.g. 100px away it moves 25, then 18.75 and so on. Once a step would be under 1px it
            // moves one pixel per frame, so it always arrives.
            float step = diff / 4;
            if (Math.abs(step) < 1) {
                step = Math.signum(diff);
            }
            mScroll += step;
            invalidate();
            // Reposts about every 16ms, one step per frame.
            postDelayed(this, 16);
        }
    };

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mItemHeight = mTextPaint.getTextSize() * 2.4f;
        mLinePaint.setColor(COLOR_LINE);
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /** number of visible rows */
    public void setItemCount(int count) {
        mItemCount = count;
        requestLayout();
        invalidate();
    }

    public void setNotLoop() {
        mLoop = false;
    }

    public void setArrayList(ArrayList<String> items) {
        mItems = items;
        // Keeps the current row across the list change, re-bounded to the new size: row 30 becomes
        // 27 in a non-looping list of 28 and 2 in a looping one.
        mScroll = currentIndex(Math.round(mScroll / mItemHeight)) * mItemHeight;
        requestLayout();
        invalidate();
    }

    /** selects the row without telling the listener */
    public void setInitPosition(int position) {
        // A settle still running would otherwise move the wheel away again.
        removeCallbacks(mSettle);
        mScroll = currentIndex(position) * mItemHeight;
        invalidate();
    }

    public void setListener(LoopListener listener) {
        mListener = listener;
    }

    /** row i as an index into the list: wrapped when looping, else bounded */
    private int currentIndex(int i) {
        int n = mItems.size();
        if (n == 0) {
            return 0;
        }
        // E.g. with 12 items, -1 wraps to 11 when looping; when not looping, -1 gives 0 and 15
        // gives 11.
        return mLoop ? ((i % n) + n) % n : Math.max(0, Math.min(i, n - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String item : mItems) {
            widest = Math.max(widest, mTextPaint.measureText(item));
        }
        // Widest item plus one row height of margin.
        int width = (int) (widest + mItemHeight) + getPaddingLeft() + getPaddingRight();
        int height = (int) (mItemHeight * mItemCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = mItems.size();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mLinePaint);
        if (n == 0) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;
        // First row to draw, one beyond the visible half: mScroll at 2.5 rows with 5 visible gives
        // -1, and the loop draws rows -1 to 6.
        int first = (int) Math.floor(mScroll / mItemHeight) - mItemCount / 2 - 1;
        for (int j = first; j <= first + mItemCount + 2; j++) {
            if (!mLoop && (j < 0 || j >= n)) {
                continue;
            }
            float y = centerY + j * mItemHeight - mScroll;
            // Only the row within half a row of the centre gets the dark colour.
            mTextPaint.setColor(Math.abs(y - centerY) < mItemHeight / 2 ? COLOR_CENTER : COLOR_OUTER);
            canvas.drawText(mItems.get(currentIndex(j)), centerX, y + baseline, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = mItems.size();
        if (n == 0) {
            // With an empty list, touches go to the default View handling.
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(mSettle);
                mTracker = VelocityTracker.obtain();
                mTracker.addMovement(event);
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mTracker.addMovement(event);
                // Moving the finger up raises mScroll and brings later rows to the middle.
                mScroll += mLastY - event.getY();
                mLastY = event.getY();
                if (!mLoop) {
                    mScroll = Math.max(0, Math.min(mScroll, (n - 1) * mItemHeight));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracker.addMovement(event);
                mTracker.computeCurrentVelocity(1000);
                // A fling carries the wheel on by about a third of a second of its speed.
                float end = mScroll - mTracker.getYVelocity() * 0.3f;
                mTracker.recycle();
                mTracker = null;
                // Row nearest to the end point; without looping it is bounded to the list.
                mTarget = Math.round(end / mItemHeight);
                if (!mLoop) {
                    mTarget = Math.max(0, Math.min(mTarget, n - 1));
                }
                post(mSettle);
                break;
        }
        return true;
    }
}
