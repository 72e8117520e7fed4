/*
 * Builds a popup in code from a transparent space above, a button bar, and three non-looping
 * LoopViews whose lists and positions come from today's date. The wheels report to listeners that
 * store the year, month and day positions, and a year or month change rebuilds the day list.
 * Confirm turns the three positions into a date for the builder's listener. The Builder holds all
 * texts, colours and the year range, and build() creates the popup at once.
 */
package com.garbedor.ui.pickerview.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garbedor.library.base.BaseApplication;
import com.garbedor.ui.pickerview.LoopListener;
import com.garbedor.ui.pickerview.LoopView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Full-screen popup with year / month / day wheels (LoopView) under a cancel / confirm bar,
 * starting at today. Confirm reports the date to the OnDatePickedListener; the popup closes on
 * confirm only when the listener stored pref "isClosePop" = true (otherwise the listener may
 * dismiss it itself). Cancel or a tap above the panel closes it.
 */
public class DatePickerPopWin extends PopupWindow {
    private final Builder mBuilder;
    private final LoopView mYearView;
    private final LoopView mMonthView;
    private final LoopView mDayView;
    private final ArrayList<String> mYears = new ArrayList<>();
    private final ArrayList<String> mMonths = new ArrayList<>();
    private final ArrayList<String> mDays = new ArrayList<>();
    /**
     * Index into mYears, so the year is minYear + mYearPos.
     */
    private int mYearPos;
    /**
     * 0-based, like Calendar.MONTH.
     */
    private int mMonthPos;
    /**
     * 0-based day of the month, kept below the month's length by initDays.
     */
    private int mDayPos;

    private DatePickerPopWin(Builder builder) {
        super(builder.context);
        mBuilder = builder;
        Context ctx = builder.context;
        float density = ctx.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        View space = new View(ctx);
        space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Weight 1 gives the space all the height that the bar and wheels leave, so a tap anywhere
        // above the panel closes the popup.
        root.addView(space, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(ctx);
        bar.setBackgroundColor(builder.colorTitleBackground);
        TextView cancel = barButton(builder.textCancel, builder.colorCancel, density);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView confirm = barButton(builder.textConfirm, builder.colorConfirm, density);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        bar.addView(cancel);
        // Weighted spacer that pushes confirm to the right end of the bar.
        bar.addView(new View(ctx), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));

        LinearLayout wheels = new LinearLayout(ctx);
        wheels.setBackgroundColor(Color.WHITE);
        mYearView = new LoopView(ctx, null);
        mMonthView = new LoopView(ctx, null);
        mDayView = new LoopView(ctx, null);
        for (LoopView wheel : new LoopView[]{mYearView, mMonthView, mDayView}) {
            // Non-looping, so each wheel stops at its first and last entry and reports bounded
            // indexes.
            wheel.setNotLoop();
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // When the day wheel is hidden, the day is still tracked and reported.
        mDayView.setVisibility(builder.dayVisibility);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The three LoopViews exist by now, which initWheels needs.
        initWheels();

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        // Dims what lies behind and lets the back key close the popup.
        setBackgroundDrawable(new ColorDrawable(0x4C000000));
    }

    private TextView barButton(String text, int color, float density) {
        TextView tv = new TextView(mBuilder.context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(mBuilder.btnTextSize);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding((int) (15 * density), 0, (int) (15 * density), 0);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return tv;
    }

    private void initWheels() {
        Calendar today = Calendar.getInstance();
        // Today's year bounded to [minYear, maxYear], so a maxYear below the current year selects
        // the last year.
        int year = Math.max(mBuilder.minYear, Math.min(today.get(Calendar.YEAR), mBuilder.maxYear));
        for (int y = mBuilder.minYear; y <= mBuilder.maxYear; y++) {
            mYears.add(y + "年");
        }
        mYearPos = year - mBuilder.minYear;
        mYearView.setArrayList(mYears);
        mYearView.setInitPosition(mYearPos);

        for (int m = 1; m <= 12; m++) {
            mMonths.add(pad(m) + "月");
        }
        // Calendar.MONTH is 0-based, matching "01月" at index 0.
        mMonthPos = today.get(Calendar.MONTH);
        mMonthView.setArrayList(mMonths);
        mMonthView.setInitPosition(mMonthPos);

        mDayPos = today.get(Calendar.DAY_OF_MONTH) - 1;
        // initDays reads mYearPos, mMonthPos and mDayPos, so all three must be set before this
        // call.
        initDays();

        mYearView.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                mYearPos = item;
                // A new year or month can change the month's length: February has 29 days in a
                // leap year and 28 otherwise.
                initDays();
            }
        });
        mMonthView.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                mMonthPos = item;
                initDays();
            }
        });
        mDayView.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                // Only the day position changes; the day list stays as it is.
                mDayPos = item;
            }
        });
    }

    /** Fills the day wheel for the chosen year and month, keeping the day where it still exists. */
    private void initDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() removes today's time and day, and setting day 1 keeps set() from rolling over:
        // month index 1 with day 31 would land in March.
        calendar.clear();
        calendar.set(mBuilder.minYear + mYearPos, mMonthPos, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDays.clear();
        for (int d = 1; d <= maxDay; d++) {
            mDays.add(pad(d) + "日");
        }
        // E.g. day 31 (index 30) followed by a switch to April, which has 30 days, gives index 29.
        mDayPos = Math.min(mDayPos, maxDay - 1);
        // The same list object is passed again; LoopView keeps it and re-bounds its scroll
        // position to the new length.
        mDayView.setArrayList(mDays);
        // setInitPosition does not call the listener, so mDayPos is set here directly.
        mDayView.setInitPosition(mDayPos);
    }

    private void confirm() {
        int year = mBuilder.minYear + mYearPos;
        int month = mMonthPos + 1;
        int day = mDayPos + 1;
        // Cleared first, so only a value the listener stores during this call can close the popup.
        BaseApplication.removeValueByKey("isClosePop");
        // The text is zero-padded: month 5 and day 9 give "-05-09" after the year.
        mBuilder.listener.onDatePickCompleted(year, month, day, year + "-" + pad(month) + "-" + pad(day));
        if (BaseApplication.getValueByKey("isClosePop", false)) {
            dismiss();
        }
    }

    private static String pad(int num) {
        return num < 10 ? "0" + num : String.valueOf(num);
    }

    /** Shows the popup over the whole activity window. */
    public void showPopWin(Activity activity) {
        // Full width and height plus bottom gravity cover the whole window, with the panel at the
        // bottom below the space.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private String textConfirm = "确定";
        private String textCancel = "取消";
        private int btnTextSize = 16;
        private int colorCancel = 0xFF999999;
        private int colorConfirm = 0xFF333333;
        private int colorTitleBackground = 0xFFF1F1F1;
        private int minYear = 1900;
        /**
         * Defaults to the current year at the time the Builder is created.
         */
        private int maxYear = Calendar.getInstance().get(Calendar.YEAR);
        private int dayVisibility = View.VISIBLE;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String text) {
            textConfirm = text;
            return this;
        }

        public Builder textCancel(String text) {
            textCancel = text;
            return this;
        }

        /** in sp */
        public Builder btnTextSize(int size) {
            btnTextSize = size;
            return this;
        }

        public Builder colorCancel(int color) {
            colorCancel = color;
            return this;
        }

        public Builder colorConfirm(int color) {
            colorConfirm = color;
            return this;
        }

        public Builder colorTitleBackground(int color) {
            colorTitleBackground = color;
            return this;
        }

        public Builder minYear(int year) {
            minYear = year;
            return this;
        }

        public Builder maxYear(int year) {
            maxYear = year;
            return this;
        }

        /** View.GONE hides the day wheel (year-month picker) */
        public Builder setDayVisibility(int visibility) {
            dayVisibility = visibility;
            return this;
        }

        public DatePickerPopWin build() {
            // The popup and its wheels are built here from today's date, so options set after
            // build() have no effect.
            return new DatePickerPopWin(this);
        }
    }

    public interface OnDatePickedListener {
        /** month is 1-based; dateDesc is "yyyy-MM-dd" */
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }
}
