/*
 * Shows a full-screen popup with month, day, hour and minute wheels, preset from a date-time
 * string. The chosen value is returned through OnTimePickerListener. The constructor parses the
 * string, builds the wheel lists and keeps the selected index of each wheel in a position field
 * that the wheel listeners update. Changing the month rebuilds the day list for that month of the
 * current year. Confirming joins the selections and passes the result on only if it is later than
 * the present minute.
 */
package com.garbedor.serviceProvider.commonView;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garbedor.serviceProvider.R;
import com.garbedor.ui.pickerview.LoopListener;
import com.garbedor.ui.pickerview.LoopView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DataTimePopwin extends PopupWindow{
	LoopView pickerHour;
	LoopView pickerMinute;
	LoopView pickerDay;
	LoopView pickerMonth;
	TextView tvCancel;
	TextView tvComplete;
	private List<String> hour;
	private List<String> minute;
	private List<String> month;
	private List<String> day;
	private Context ctx;
	/**
	 * Selected index into each list. hourPos and minutePos stay 0 if the preset value is not
	 * found.
	 */
	private int hourPos;
	private int minutePos;
	private int monthPos=0;
	private int dayPos=0;
	private int year;
	private OnTimePickerListener listener;
	private String data;
	/**
	 * Stays true until the user first moves the month wheel. While it is true, initDays selects
	 * the preset day instead of keeping dayPos.
	 */
	private boolean isFirst=true;
	// 初始时间
	private String initHour;
	private String initMinute;
	private String initMonth;
	private String initDay;
	
	public DataTimePopwin(OnTimePickerListener listener, Context ctx,String data) {
		this.listener = listener;
		this.ctx = ctx;
		this.data = data;
		initView();
	}
	/**
	 * Expects a space between date and time, at least three dash-separated date parts and a colon
	 * in the time; the year part is discarded. Each value is later matched by string equality
	 * against zero-padded entries, so a single-digit field such as 9 instead of 09 matches
	 * nothing.
	 */
	private void initPosition(String data){
		String[] one = data.split(" ");
		String[] monthVsDay = one[0].split("-");
		initMonth = monthVsDay[1];
		initDay = monthVsDay[2];
		String[] time = one[1].split(":");
		initHour = time[0];
		initMinute = time[1];
	}
	private void initView() {
		View view = LayoutInflater.from(ctx).inflate(R.layout.layout_date_time_picker,
				null);
		tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
		tvComplete = (TextView) view.findViewById(R.id.tv_complete);
		pickerHour = (LoopView) view.findViewById(R.id.picker_hour);
	    pickerMinute = (LoopView) view.findViewById(R.id.picker_minute);
		pickerDay = (LoopView) view.findViewById(R.id.picker_day);
		pickerMonth = (LoopView) view.findViewById(R.id.picker_month);
		this.initPosition(data);
		
		pickerHour.setItemCount(5);
		pickerMinute.setItemCount(5);
		pickerMonth.setItemCount(5);
		pickerDay.setItemCount(5);
		
		pickerHour.setNotLoop();
		pickerMinute.setNotLoop();
		pickerDay.setNotLoop();
		pickerMonth.setNotLoop();
		tvCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		tvComplete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
				String data = year + "-" + month.get(monthPos) + "-"
						+ day.get(dayPos) + " "
						+ hour.get(hourPos)+":"+minute.get(minutePos);
				Date dateSys = new Date(System.currentTimeMillis()); // 当前用户时间
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				String time = df.format(dateSys); // 当前系统时间
				// Both strings share the same fixed-width, zero-padded layout, so comparing them
				// as text orders them by time. An equal minute counts as not later and is
				// rejected. The popup was already dismissed above, so a rejected pick also closes
				// it.
				if (data.compareTo(time)>0) {// 选择的时间须晚于当前时间
					listener.onTimePicked(data);
				}else {
					Toast.makeText(ctx, "不能小于当前时间", Toast.LENGTH_LONG).show();
				}
			}

		});

		initHour();

		pickerMonth.setListener(new LoopListener() {

			public void onItemSelect(int item) {
				isFirst = false;
				monthPos = item;
				// The day list is rebuilt for the newly chosen month; dayPos is kept but clamped
				// to the new month's length.
				initDays(Integer.parseInt(month.get(monthPos)));
			}
		});
		pickerHour.setListener(new LoopListener() {
			public void onItemSelect(int item) {
				hourPos = item;
			}
		});
		pickerMinute.setListener(new LoopListener() {
			public void onItemSelect(int item) {
				minutePos = item;
			}
		});
		pickerDay.setListener(new LoopListener() {
			public void onItemSelect(int item) {
				dayPos = item;
			}
		});
		setTouchable(true);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable());
		setAnimationStyle(R.style.FadeInPopWin);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public static String format2LenStr(int num) {
		// Pads to two digits so entries match the preset strings and sort correctly as text: 7
		// gives 07, while 12 stays 12.
		return (num < 10) ? "0" + num : String.valueOf(num);
	}

    /**
     * 月 时 日 分钟
     */
	private void initHour() {

		hour = new ArrayList<String>();
		day = new ArrayList<String>();
		for (int h = 0; h < 24; h++) {
			hour.add(format2LenStr(h));
		}
		minute = new ArrayList<String>();
		// Only half-hour steps are offered, so a preset minute of any other value falls back to
		// index 0.
		minute.add("00");
		minute.add("30");
		month = new ArrayList<String>();
		for (int m = 1; m < 13; m++) {
			month.add(format2LenStr(m));
		}
		
		pickerMonth.setArrayList((ArrayList<String>) month);
		pickerHour.setArrayList((ArrayList<String>) hour);
		pickerMinute.setArrayList((ArrayList<String>) minute);
		for (int i = 0; i < month.size(); i++) {
			if (month.get(i).equals(initMonth)) {
				monthPos = i;
			}
		}
		for (int i = 0; i < hour.size(); i++) {
			if (hour.get(i).equals(initHour)) {
				hourPos = i;
			}
		}
		for (int i = 0; i < minute.size(); i++) {
			if (minute.get(i).equals(initMinute)) {
				minutePos = i;
			}
		}
		initDays(Integer.parseInt(initMonth));
		pickerHour.setInitPosition(hourPos);
		pickerMonth.setInitPosition(monthPos);
		pickerMinute.setInitPosition(minutePos);
	}

	private void initDays(int month) {
		Calendar calendar = Calendar.getInstance();
		// The year is always the current one, so both the day count and the year in the result
		// follow today's year.
		year = calendar.get(Calendar.YEAR);

		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// Rolling day 1 back by one wraps within the month without changing it and lands on the
		// month's last day. For month 2 in a non-leap year this gives 28.
		calendar.roll(Calendar.DAY_OF_MONTH, -1);
		int maxDate = calendar.get(Calendar.DAY_OF_MONTH);
		day.clear();
		for (int d = 0; d < maxDate; d++) {
			day.add(format2LenStr(d + 1));
		}
		pickerDay.setArrayList((ArrayList<String>) day);
		// 设置初始日期
		if (isFirst) {
			for (int i = 0; i < day.size(); i++) {
				if (day.get(i).equals(initDay)) {
					dayPos = i;
				}
			}
		}
		// Clamps a day carried over from a longer month: index 30 (the 31st) becomes 29 when
		// switching to a 30-day month.
		if (dayPos >= day.size()) {
			dayPos = day.size() - 1;
		}
		pickerDay.setInitPosition(dayPos);
	}

	public interface OnTimePickerListener {
		void onTimePicked(String time);
	}

	public void showPopWin() {
		// ctx must be an Activity, because the decor view of its window anchors the popup.
		showAtLocation(((Activity) ctx).getWindow().getDecorView(),
				Gravity.BOTTOM, 0, 0);
		
	}
}
