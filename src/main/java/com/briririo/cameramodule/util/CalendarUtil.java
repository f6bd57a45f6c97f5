package com.briririo.cameramodule.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Time zones given as an offset in seconds, and dates shown in such a zone.
 */
public class CalendarUtil {

    /**
     * A zone with the given offset from UTC in seconds (28800 gives UTC+8).
     */
    public static TimeZone getTimeZone(int offsetSeconds) {
        int minutes = Math.abs(offsetSeconds) / 60;
        String id = String.format("GMT%s%02d:%02d", offsetSeconds < 0 ? "-" : "+", minutes / 60, minutes % 60);
        return new SimpleTimeZone(offsetSeconds * 1000, id);
    }

    public static Calendar getInstance(TimeZone zone) {
        return Calendar.getInstance(zone);
    }

    public static String getDateByMillis(TimeZone zone, long millis, SimpleDateFormat format) {
        format.setTimeZone(zone);
        return format.format(new Date(millis));
    }
}
