/*
 * Formats millisecond timestamps with the Chinese locale and builds zero-padded hour and minute
 * lists for pickers. getFormatTime picks one of four patterns by comparing the time against local
 * midnight from getStartTimeOfDay, and both list methods share getNumberList. Every calculation
 * uses the device's default time zone.
 */
package com.garvavan.merchant.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {
    /**
     * 年月日格式
     */
    public static final String YEAR_MONTH_DAY = "yyyy-MM-dd";
    public static final String YEAR_MONTH_DAY_HOUR_MINUTE = "yyyy-MM-dd HH:mm";
    public static final String MONTH_DAY_HOUR_MINUTE = "MM-dd HH:mm";
    public static final String HOUR_MINUTE = "HH:mm";

    /**
     * 按格式格式化时间
     *
     * @param time    毫秒时间戳
     * @param pattern 格式
     */
    public static String format(long time, String pattern) {
        // A new SimpleDateFormat is built on every call, so no formatter instance is shared
        // between threads; an invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 聊天消息时间: 今天显示时分, 昨天显示"昨天 时分", 今年显示月日时分, 更早显示年月日时分
     *
     * @param time 毫秒时间戳
     */
    public static String getFormatTime(long time) {
        long startOfToday = getStartTimeOfDay(System.currentTimeMillis());
        // Any time at or after today's midnight, including a future time, shows hours and minutes
        // only.
        if (time >= startOfToday) {
            return format(time, HOUR_MINUTE);
        }
        // Yesterday is the 24 hours before today's midnight. For example, if midnight is
        // 1000000000000, then times from 999913600000 up to midnight count as yesterday. The 24L
        // keeps the product in long arithmetic.
        if (time >= startOfToday - 24L * 60 * 60 * 1000) {
            return "昨天 " + format(time, HOUR_MINUTE);
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // Older times compare calendar years: a time earlier in the current year drops the year,
        // and a time from any earlier year keeps it.
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return format(time, MONTH_DAY_HOUR_MINUTE);
        }
        return format(time, YEAR_MONTH_DAY_HOUR_MINUTE);
    }

    /**
     * 小时列表 00 - 23
     *
     * @param zero 一位数前补的字符
     */
    public static List<String> getHourList(String zero) {
        return getNumberList(24, zero);
    }

    /**
     * 分钟列表 00 - 59
     *
     * @param zero 一位数前补的字符
     */
    public static List<String> getMinuteList(String zero) {
        return getNumberList(60, zero);
    }

    private static List<String> getNumberList(int count, String zero) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Single digits get the prefix, with null treated as empty. For example, "0" gives
            // "00" to "09" and then "10"; null gives "0" to "9" and then "10".
            list.add(i < 10 ? (null == zero ? "" : zero) + i : String.valueOf(i));
        }
        return list;
    }

    /**
     * 获取时间所在当天零点的时间戳
     *
     * @param time 毫秒时间戳
     */
    public static long getStartTimeOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Clearing the hour, minute, second and millisecond in the default time zone gives the
        // local midnight of that day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
