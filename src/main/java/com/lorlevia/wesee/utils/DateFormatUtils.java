package com.lorlevia.wesee.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the server sends them, "yyyy-MM-dd HH:mm:ss" in local time. Every method answers ""
 * rather than null for a time it can't read, since callers append to or compare the result.
 */
public class DateFormatUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String GetLocalTime() {
        return format(new Date(), PATTERN);
    }

    /**
     * How long before now the time was: 刚刚, N分钟前, N小时前, N天前, and the date past 30 days.
     */
    public static String getTimeDifference(Context context, String now, String time) {
        Date nowDate = parse(now);
        Date date = parse(time);
        if (nowDate == null || date == null) {
            return "";
        }
        long diff = nowDate.getTime() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        if (diff <= 30 * DAY) {
            return diff / DAY + "天前";
        }
        return format(date, "yyyy-MM-dd");
    }

    /** The day of the time as M月d日. */
    public static String getForMatTime(String time) {
        Date date = parse(time);
        return date == null ? "" : format(date, "M月d日");
    }

    /** 最新刷屏 for a time on now's day, otherwise that day as M月d日. */
    public static String getTitleTime(String time, String now) {
        String day = getYMD(time);
        if (!day.isEmpty() && day.equals(getYMD(now))) {
            return "最新刷屏";
        }
        return getForMatTime(time);
    }

    public static String getYMD(String time) {
        Date date = parse(time);
        return date == null ? "" : format(date, "yyyy-MM-dd");
    }

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
