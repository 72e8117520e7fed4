/*
 * A bottom-anchored, full-screen popup shows year, month, day, hour and minute wheels, hides some
 * of them by display type, and reports the chosen time to an OnTimePickerListener. The constructor
 * resolves a start time, and initView then wires the views. Next, initDateBySysAndIncoming fills
 * the init* strings, which initListData turns into wheel lists and start positions, with initDays
 * rebuilding the day list. Wheel listeners keep the *Pos fields in step with the user. Complete
 * joins the five selected entries into "yyyy-MM-dd HH:mm", checks them against now according to
 * the time limit, and calls both listener methods.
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

/**
 * Call showPopWin after construction to display it; the popup covers the whole window.
 */
public class DatePickerPopwin extends PopupWindow {
    TextView tvCancel;
    TextView tvComplete;
    private Context ctx;

    LoopView pickerYear;
    LoopView pickerMonth;
    LoopView pickerDay;
    LoopView pickerHour;
    LoopView pickerMinute;

    private List<String> yearList;
    private List<String> monthList;
    private List<String> dayList;
    private List<String> hourList;
    private List<String> minuteList;

    /**
     * Indexes into the matching *List fields; Complete reads all five of them, even for wheels
     * hidden by the display type.
     */
    private int yearPos = 0;
    private int monthPos = 0;
    private int dayPos = 0;
    private int hourPos = 0;
    private int minutePos = 0;

    /**
     * Start values as zero-padded strings such as "03"; they are compared with list entries after
     * the unit character is stripped.
     */
    private String initYear;
    private String initMonth;
    private String initDay;
    private String initHour;
    private String initMinute;

    /**
     * Every year list is built around this value, so it must be set before initListData runs.
     */
    private String yearSys; // 系统当前年份

    /**
     * With NONE_LIMITED the year wheel spans 20 years either side of the current year (41
     * entries); each one-sided limit gives 21 entries.
     */
    public static final int YEAR_LENGTH = 20; // +-20年
    public static final int TYPE_DATE = 0; // 只有年月日
    public static final int TYPE_TIME = 1; // 只有时间
    public static final int TYPE_DATE_TIME = 2; // 日期时间都有
    public static final int TYPE_YEAR_MONTH = 3; // 只有年月
    private boolean isFirst = true;
    /**
     * These select both the year range in initListData and the check Complete makes against the
     * current minute.
     */
    public static final int NONE_LIMITED = 0; //不限制
    public static final int BREFORE_NOW = 1; //之前
    public static final int AFTER_NOW = 2; //之后
    private int mType = TYPE_DATE_TIME;//默认是日期时间
    private int mTimeType = NONE_LIMITED;//默认不限制
    private OnTimePickerListener listener;

    /**
     * A null time is replaced by the current minute, so the wheels open on now; type picks which
     * wheels show and timeType picks the limit.
     */
    public DatePickerPopwin(OnTimePickerListener timePickerListener, Context context, String time, int type, int timeType) {
        listener = timePickerListener;
        ctx = context;
        if (time == null) {
            Date date = new Date(System.currentTimeMillis());
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String datestr = df.format(date);
            time = datestr;
        }
        mType = type;
        mTimeType = timeType;
        initView(time);
    }

    private void initView(String time) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.layout_date_picker_new, null);
        // Only taps that reach the root view, such as those on the area around the picker, dismiss
        // the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvComplete = (TextView) view.findViewById(R.id.tv_complete);

        pickerHour = (LoopView) view.findViewById(R.id.picker_hour);
        pickerMinute = (LoopView) view.findViewById(R.id.picker_minute);
        pickerDay = (LoopView) view.findViewById(R.id.picker_day);
        pickerMonth = (LoopView) view.findViewById(R.id.picker_month);
        pickerYear = (LoopView) view.findViewById(R.id.picker_year);

        // Hidden wheels still hold values, so in TYPE_TIME the result carries the initial year,
        // month and day, and in TYPE_DATE the initial hour and minute.
        switch (mType) {
            case TYPE_DATE:
                pickerHour.setVisibility(View.GONE);
                pickerMinute.setVisibility(View.GONE);
                break;
            case TYPE_TIME:
                pickerYear.setVisibility(View.GONE);
                pickerMonth.setVisibility(View.GONE);
                pickerDay.setVisibility(View.GONE);
                break;
            case TYPE_YEAR_MONTH:
                pickerHour.setVisibility(View.GONE);
                pickerMinute.setVisibility(View.GONE);
                pickerDay.setVisibility(View.GONE);
                break;
            case TYPE_DATE_TIME:
                break;
            default:
                break;
        }

        // Must run before initListData, which parses initYear and initMonth and matches every
        // init* string against the list entries.
        this.initDateBySysAndIncoming(time);

        initListData();

        pickerHour.setNotLoop();
        pickerMinute.setNotLoop();
        pickerDay.setNotLoop();
        pickerMonth.setNotLoop();
        pickerYear.setNotLoop();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before validation, so a rejected pick only shows the
                // toast and the user has to reopen the picker.
                dismiss();
                String y = yearList.get(yearPos).replace("年", "");
                String m = monthList.get(monthPos).replace("月", "");
                String d = dayList.get(dayPos).replace("日", "");
                String h = hourList.get(hourPos).replace("时", "");
                String mm = minuteList.get(minutePos).replace("分", "");
                // Every part is zero-padded to a fixed width, so plain string comparison with
                // datestr orders times correctly, e.g. "2019-03-05 09:30" sorts before "2019-03-05
                // 10:00".
                String datetime = y + "-" + m + "-" + d + " " + h + ":" + mm;
                Date date = new Date(System.currentTimeMillis());
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String datestr = df.format(date);

                // An exact match with the current minute fails both limits, because each check is
                // strict.
                if (mTimeType == BREFORE_NOW) {
                    if (datetime.compareTo(datestr) < 0) {
                        listener.onTimePicked(datetime);
                        listener.onTimePicked(y, m, d, h, mm);
                    } else {
                        Toast.makeText(ctx, "不能大于当前时间", Toast.LENGTH_LONG).show();
                    }
                } else if (mTimeType == AFTER_NOW) {
                    if (datetime.compareTo(datestr) > 0) {
                        listener.onTimePicked(datetime);
                        listener.onTimePicked(y, m, d, h, mm);
                    } else {
                        Toast.makeText(ctx, "不能小于当前时间", Toast.LENGTH_LONG).show();
                    }
                } else {
                    listener.onTimePicked(datetime);
                    listener.onTimePicked(y, m, d, h, mm);
                }

            }
        });

        // Changing the year or month rebuilds the day list, so a February shows 28 or 29 days
        // depending on the selected year.
        pickerYear.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                yearPos = item;
                initDays(Integer.parseInt(yearList.get(yearPos).replace("年", "")),
                        Integer.parseInt(monthList.get(monthPos).replace("月", "")));
            }
        });

        pickerMonth.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                isFirst = false;
                monthPos = item;
                initDays(Integer.parseInt(yearList.get(yearPos).replace("年", "")),
                        Integer.parseInt(monthList.get(monthPos).replace("月", "")));
            }
        });

        // Hour, minute and day changes only record the index and need no rebuild.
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
        pickerDay.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                dayPos = item;
            }
        });

        setTouchable(true);
        setFocusable(true);
        // A non-null background lets the PopupWindow handle touches and the back key for
        // dismissal.
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.FadeInPopWin);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Starts from the current time and overrides fields parsed from incomingTime, which is split
     * on the space into a date part and a time part. The number of '-' pieces in the date part
     * decides which fields are taken: for example "2020-05" sets the year and month and keeps
     * today's day. Any part it does not supply stays at the current value.
     */
    private void initDateBySysAndIncoming(String incomingTime) {
        Date date = new Date(System.currentTimeMillis());
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String datestr = df.format(date);
        String[] yyyyMMddHHmms = datestr.split(" ");

        String[] ymd = yyyyMMddHHmms[0].split("-");

        yearSys = ymd[0];
        initYear = ymd[0];
        initMonth = ymd[1];
        initDay = ymd[2];

        String[] hhMM = yyyyMMddHHmms[1].split(":");
        initHour = hhMM[0];
        initMinute = hhMM[1];
        // initView always passes a non-null string, because the constructor has already defaulted
        // it.
        if (incomingTime != null) {
            String[] oneArray = incomingTime.split(" ");
            String[] ymdHm = oneArray[0].split("-");
            if (ymdHm.length == 3) {
                initYear = ymdHm[0];
                initMonth = ymdHm[1];
                initDay = ymdHm[2];
                if (oneArray.length > 1) {
                    String[] hM = oneArray[1].split(":");
                    initHour = hM[0];
                    if (hM.length > 1) {
                        initMinute = hM[1];
                    }
                }
            } else if (ymdHm.length == 2) {
                initYear = ymdHm[0];
                initMonth = ymdHm[1];
                if (oneArray.length > 1) {
                    String[] hM = oneArray[1].split(":");
                    initHour = hM[0];
                    if (hM.length > 1) {
                        initMinute = hM[1];
                    }
                }
            } else if (ymdHm.length == 1) {
                initDay = ymdHm[0];
                if (oneArray.length > 1) {
                    String[] hM = oneArray[1].split(":");
                    initHour = hM[0];
                    if (hM.length > 1) {
                        initMinute = hM[1];
                    }
                }

            } else {
                if (oneArray.length > 1) {
                    String[] hM = oneArray[1].split(":");
                    initHour = hM[0];
                    if (hM.length > 1) {
                        initMinute = hM[1];
                    }
                }
            }
        }
    }

    /**
     * Pads to two digits, so 7 gives "07" and 12 gives "12"; wheel entries and init* strings both
     * use this form, which lets them be matched.
     */
    public static String format2LenStr(int num) {
        return (num < 10) ? "0" + num : String.valueOf(num);
    }

    //设置年月日时分的显示数据
    private void initListData() {
        // The years run in ascending order for every limit type, so the current year is the last
        // entry for BREFORE_NOW and the first for AFTER_NOW.
        yearList = new ArrayList<String>();
        if (mTimeType == BREFORE_NOW) {
            for (int i = YEAR_LENGTH; i > 0; i--) {
                yearList.add((Integer.valueOf(yearSys) - i) + "年");
            }
            yearList.add(yearSys + "年");
        } else if (mTimeType == AFTER_NOW) {
            yearList.add(yearSys + "年");
            for (int i = 1; i <= YEAR_LENGTH; i++) {
                yearList.add((Integer.valueOf(yearSys) + i) + "年");
            }
        } else {
            for (int i = YEAR_LENGTH; i > 0; i--) {
                yearList.add((Integer.valueOf(yearSys) - i) + "年");
            }
            yearList.add(yearSys + "年");
            for (int i = 1; i <= YEAR_LENGTH; i++) {
                yearList.add((Integer.valueOf(yearSys) + i) + "年");
            }
        }

        pickerYear.setArrayList((ArrayList<String>) yearList);
        // If initYear is not in the range, yearPos keeps its earlier value, which is 0 the first
        // time, the oldest year listed.
        for (int i = 0; i < yearList.size(); i++) {
            if (yearList.get(i).replace("年", "").equals(initYear)) {
                yearPos = i;
            }
        }
        pickerYear.setInitPosition(yearPos);

        monthList = new ArrayList<String>();
        for (int i = 1; i < 13; i++) {
            monthList.add(format2LenStr(i) + "月");
        }
        pickerMonth.setArrayList((ArrayList<String>) monthList);
        for (int i = 0; i < monthList.size(); i++) {
            if (monthList.get(i).replace("月", "").equals(initMonth)) {
                monthPos = i;
            }
        }
        pickerMonth.setInitPosition(monthPos);

        dayList = new ArrayList<String>();
        // Uses the parsed start year and month even when they fall outside the wheel range; a
        // non-numeric value throws NumberFormatException here.
        initDays(Integer.parseInt(initYear), Integer.parseInt(initMonth));

        hourList = new ArrayList<String>();
        for (int i = 0; i < 24; i++) {
            hourList.add(format2LenStr(i) + "时");
        }
        pickerHour.setArrayList((ArrayList<String>) hourList);
        for (int i = 0; i < hourList.size(); i++) {
            if (hourList.get(i).replace("时", "").equals(initHour)) {
                hourPos = i;
            }
        }
        pickerHour.setInitPosition(hourPos);

        minuteList = new ArrayList<String>();
        // Only half hours are offered, so a start minute such as "17" matches nothing and the
        // wheel opens on "00分".
        minuteList.add("00分");
        minuteList.add("30分");
        pickerMinute.setArrayList((ArrayList<String>) minuteList);
        for (int i = 0; i < minuteList.size(); i++) {
            if (minuteList.get(i).replace("分", "").equals(initMinute)) {
                minutePos = i;
            }
        }
        pickerMinute.setInitPosition(minutePos);
    }

    /**
     * Rebuilds the day list for the given year and month (1 to 12), then points dayPos at initDay
     * when that day exists. It is called from initListData and from the year and month listeners,
     * so a wheel change moves the day back to initDay where the month has it.
     */
    private void initDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);

        // Setting day 1 and then rolling the date back by one wraps to the month's last day
        // without changing the month, e.g. April gives 30.
        calendar.roll(Calendar.DATE, -1);

        int maxDate = calendar.get(Calendar.DATE);//calendar.get(Calendar.DAY_OF_MONTH) = maxDate
        dayList.clear();
        for (int i = 0; i < maxDate; i++) {
            dayList.add(format2LenStr(i + 1) + "日");
        }
        pickerDay.setArrayList((ArrayList<String>) dayList);
        for (int i = 0; i < dayList.size(); i++) {
            if (dayList.get(i).replace("日", "").equals(initDay)) {
                dayPos = i;
            }
        }

        // When initDay is missing, dayPos keeps its earlier value; this clamp keeps it valid when
        // a shorter month is chosen, e.g. 31 becomes 30.
        if (dayPos >= dayList.size()) {
            dayPos = dayList.size() - 1;
        }

        pickerDay.setInitPosition(dayPos);
    }

    /**
     * ctx must be an Activity, because the popup is attached to that Activity's decor view at the
     * bottom.
     */
    public void showPopWin() {
        showAtLocation(((Activity) ctx).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Complete calls both methods in turn, first with the joined "yyyy-MM-dd HH:mm" string and
     * then with the five parts without unit characters.
     */
    public interface OnTimePickerListener {
        void onTimePicked(String currentTime);

        void onTimePicked(String year, String month, String day, String hour, String minute);
    }
}
