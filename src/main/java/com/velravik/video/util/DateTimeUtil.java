/*
 * Converts between epoch milliseconds and calendar fields in the default time zone, and formats
 * times as text.
 */
package com.velravik.video.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers on milliseconds. Months are zero-based, as Calendar and DatePickerDialog have them,
 * except in formatDate, whose callers count months from 1.
 */
public class DateTimeUtil {
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * A fresh Calendar on each call, in the default time zone and locale, so the helpers share no
     * state.
     */
    private static Calendar calendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    public static int getYear(long time) {
        return calendar(time).get(Calendar.YEAR);
    }

    public static int getMonth(long time) {
        return calendar(time).get(Calendar.MONTH);
    }

    public static int getDayOfMonth(long time) {
        return calendar(time).get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour(long time) {
        // 24-hour clock: 3 PM gives 15.
        return calendar(time).get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(long time) {
        return calendar(time).get(Calendar.MINUTE);
    }

    public static long getTimeMillis(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the milliseconds, which set() below leaves alone; without it the result
        // would carry the current time's milliseconds.
        calendar.clear();
        // Out-of-range fields roll over because Calendar is lenient by default; for example, month
        // 12 becomes January of the next year.
        calendar.set(year, month, day, hour, minute, second);
        return calendar.getTimeInMillis();
    }

    /**
     * Start of the given day in milliseconds; month counts from 1 (March is 3).
     */
    public static long formatDate(int year, int month, int day) {
        // Month 3 becomes Calendar month 2, which is March, at 00:00:00.
        return getTimeMillis(year, month - 1, day, 0, 0, 0);
    }

    public static String getTimeString(long time, String pattern) {
        // A new SimpleDateFormat on each call, because instances are not thread-safe; it uses the
        // default locale and time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String getTimeStringDefaultPattern(long time) {
        return getTimeString(time, DEFAULT_PATTERN);
    }
}
