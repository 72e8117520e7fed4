/*
 * Shows a full-screen popup with two non-looping wheels, one for the hours 00 to 23 and one for
 * the minutes 00 or 30. The constructor inflates the layout and fills both wheels. The wheels'
 * selection callbacks record the chosen indices in hourPos and minutePos, and the complete button
 * turns those indices back into strings for the OnTimePickerListener. The context must be an
 * Activity, because showPopWin casts it to reach the window's decor view.
 */
package com.garbedor.serviceProvider.main.diagnosedetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garbedor.serviceProvider.R;
import com.garbedor.ui.pickerview.LoopListener;
import com.garbedor.ui.pickerview.LoopView;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间选择器,选择24小时的半小时间隔
 */
public class TimePickerPopwin extends PopupWindow {

    LoopView pickerHour;
    LoopView pickerMinute;
    private List<String> hour ;
    private List<String> minute;
    /**
     * Indices into hour and minute. Only the wheel callbacks change them after setup, so an
     * untouched picker reports the initial positions.
     */
    private int hourPos;
    private int minutePos;

    private OnTimePickerListener listener;
    TextView tvCancel;
    TextView tvComplete;
    private Context ctx;

    public TimePickerPopwin(OnTimePickerListener listener, Context ctx) {
        this.listener = listener;
        this.ctx = ctx;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(ctx).inflate(R.layout.layout_time_picker, null);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvComplete = (TextView) view.findViewById(R.id.tv_complete);
        pickerHour = (LoopView) view.findViewById(R.id.picker_hour);
        pickerMinute = (LoopView) view.findViewById(R.id.picker_minute);
        pickerHour.setItemCount(5);
        pickerMinute.setItemCount(5);
        pickerHour.setNotLoop();
        pickerMinute.setNotLoop();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes before the listener runs. If no wheel was moved, the listener
                // receives "05" and "00".
                dismiss();
                listener.onTimePicked(hour.get(hourPos), minute.get(minutePos));
            }
        });

        initHour();


        pickerHour.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                hourPos = item;
            }
        });

        pickerMinute.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                minutePos = item;
            }
        });

        this.setTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable());
        this.setAnimationStyle(R.style.FadeInPopWin);
        this.setContentView(view);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
    }


    private void initHour() {
        minutePos = 0;
        // Hour index 5 selects "05", because each entry at index i is i written with two digits.
        this.hourPos = hourPos = 5;
        hour = new ArrayList<>();
        for(int i = 0; i < 24; i++) {
            // Zero-pads single digits so every hour is two characters: 7 becomes "07", while 12
            // stays "12".
            if(i < 10) {
                hour.add("0" + i);
            } else {
                hour.add("" + i);
            }
        }

        minute = new ArrayList<>();
        minute.add("00");
        minute.add("30");
        // The cast holds because both lists are created as ArrayList just above.
        pickerHour.setArrayList((ArrayList<String>) hour);
        pickerHour.setInitPosition(hourPos);

        pickerMinute.setArrayList((ArrayList<String>) minute);
        pickerMinute.setInitPosition(minutePos);
    }


    public void showPopWin() {
        // Anchors the popup at the bottom of the Activity's decor view. A non-Activity context
        // throws ClassCastException here.
        this.showAtLocation(((Activity) ctx).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Both arguments are two-digit strings taken from the wheel lists.
     */
    public interface OnTimePickerListener {
        void onTimePicked(String hour, String minute);
    }

}
