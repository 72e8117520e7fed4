/*
 * Formats today's date with SimpleDateFormat patterns and gives the length of a month. Every
 * current-date getter goes through getDate.
 */
package com.garbedor.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具（当前日期的各部分，月份和日补足两位）
 */
public class DateUtil {

    public static String getCurrentYear() {
        return getDate("yyyy");
    }

    public static String getCurrentMonth() {
        return getDate("MM");
    }

    public static String getCurrentDay() {
        return getDate("dd");
    }

    /**
     * 今天，格式yyyy-MM-dd
     */
    public static String getCurrentTime() {
        return getDate("yyyy-MM-dd");
    }

    /**
     * 今天按给定格式
     */
    public static String getDate(String pattern) {
        // A new formatter is made on each call, using the default locale and time zone.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * 某年某月（1-12）的天数
     */
    public static int getDaySize(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time of day, so only the given year and month decide the result.
        calendar.clear();
        // The 1-12 month is shifted to Calendar's 0-based month. February of a leap year gives 29.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
