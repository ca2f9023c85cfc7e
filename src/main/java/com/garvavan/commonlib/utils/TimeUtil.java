/*
 * Converts between millisecond timestamps, Date objects and formatted strings using
 * SimpleDateFormat.
 */
package com.garvavan.commonlib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转换工具
 */
public class TimeUtil {

    private TimeUtil() {
    }

    /**
     * 毫秒时间戳按格式转为字符串
     *
     * @param milliseconds 毫秒时间戳
     * @param pattern      格式，如yyyy-MM-dd HH:mm
     */
    public static String milliseconds2String(long milliseconds, String pattern) {
        // A new formatter is created on each call, so no SimpleDateFormat is shared between
        // threads; the default time zone applies.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(milliseconds));
    }

    /**
     * 字符串按格式转为毫秒时间戳，解析失败返回-1
     */
    public static long string2Milliseconds(String time, SimpleDateFormat format) {
        Date date = string2Date(time, format);
        // string2Date never returns null, so a failed parse yields -1 through new
        // Date(-1).getTime().
        return null == date ? -1 : date.getTime();
    }

    /**
     * 字符串按格式转为Date，解析失败返回时间戳-1的Date（调用方直接取getTime，不判空）
     */
    public static Date string2Date(String time, SimpleDateFormat format) {
        // Empty time text or a null format gives Date(-1) instead of null.
        if (StringUtil.isNull(time) || null == format) {
            return new Date(-1);
        }
        try {
            return format.parse(time);
        } catch (ParseException e) {
            return new Date(-1);
        }
    }

    /**
     * Date按格式转为字符串
     */
    public static String date2String(Date date, SimpleDateFormat format) {
        if (null == date || null == format) {
            return "";
        }
        return format.format(date);
    }
}
