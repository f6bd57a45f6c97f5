/*
 * Converts between date text in fixed patterns and Date or Calendar values, using the device clock
 * as "now". Most methods parse with SimpleDateFormat, adjust a Calendar and format the result
 * back. When parsing fails they print the stack trace and then return false, 0, the input, or fall
 * back to the current date. Some methods build on others: isMonthRangeBefore on getNextMonth and
 * getMonthFirstDay, getWeeksBetween on getDaysBetween, addSevenDays and getWeekRangeLabel,
 * getTodayParts on getCurrentDate, and getTodayDate on formatDateTime. Nothing is stored between
 * calls, and the week methods count Monday as the first day.
 */
package com.melteren.watermeter.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtils2 {

    /**
     * Adds days through Calendar arithmetic, so month and year boundaries roll over and a negative
     * count goes back. Day 30 of a 30-day month plus 1 gives day 1 of the next month. Only the
     * date part is returned, in yyyy-MM-dd.
     */
    public static String getDateAfterDays(int days){
        String dateStr = "";
        Date curDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        calendar.add(calendar.DATE,days);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        dateStr = df.format(calendar.getTime());
        return dateStr;
    }


    /**
     * The parsed date is midnight at the start of that day. Today's date therefore returns false,
     * since that midnight has passed, and only tomorrow or later returns true. Unparseable text
     * returns false.
     */
    public static boolean isFutureDate(String dateStr){
        boolean result = false;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date dateChoose = null;
        try {
            dateChoose = formatter.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateChoose);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        Date curDate = new Date();
        result = dateChoose.after(curDate);
        return result;
    }

    /**
     * Minute-precision parse, true only for moments strictly earlier than now. A parse failure
     * also returns false, so it cannot be told apart from a future time.
     */
    public static boolean isPastDateTime(String dateTime){
        boolean result = false;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date date = null;
        try {
            date = formatter.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        Date curDate = new Date();
        result = date.before(curDate);
        return result;
    }

    /**
     * Both ends are exclusive: now must be strictly after start and strictly before end. If either
     * string fails to parse the result is false, and an end earlier than start also gives false.
     */
    public static boolean isNowInRange(String startTime,String endTime){
        boolean result = false;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date startDate = null;
        Date endDate = null;
        try {
            startDate = formatter.parse(startTime);
            endDate = formatter.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        Date curDate = new Date();
        result = startDate.before(curDate) && endDate.after(curDate);
        return result;
    }

    /**
     * The add goes through Calendar, so 23:55 becomes 00:05 with the date moved to the next day.
     */
    public static String getTimeTenMinutesLater(){

        Date curDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        calendar.add(calendar.MINUTE,10);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return df.format(calendar.getTime());
    }

    public static String getCurrentDateTime(){
        String result = "";
        Date curDate = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        result = df.format(curDate);
        return result;
    }

    /**
     * getTodayParts depends on this exact hyphen-separated layout.
     */
    public static String getCurrentDate(){
        String result = "";
        Date curDate = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        result = df.format(curDate);
        return result;
    }

    /**
     * Splits today into year, month and day. The month is 1-based here, unlike Calendar.MONTH, and
     * parseInt drops leading zeros, so "05" becomes 5.
     */
    public static int[] getTodayParts(){
        String today = getCurrentDate();
        String[] tmp = today.split("-");

        return new int[]{Integer.parseInt(tmp[0]),Integer.parseInt(tmp[1]),Integer.parseInt(tmp[2])};
    }

    /**
     * Same pattern as isPastDateTime but true only for moments strictly after now. A parse failure
     * returns false.
     */
    public static boolean isFutureDateTime(String dateStr){
        boolean result = false;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            result = formatter.parse(dateStr).after(new Date());
        } catch (ParseException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Builds today's midnight as text so both sides go through the same minute-precision
     * formatter. dateStr must include the time, and any earlier moment, even 23:59 of yesterday,
     * gives true. A parse failure leaves result false.
     */
    public static boolean isBeforeToday(String dateStr){
        boolean result = false;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String today = formatter.format(new Date());
        today += " 00:00";

        // The first formatter only produced the date text; this one parses both strings with hours
        // and minutes.
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            result = formatter.parse(dateStr).before(formatter.parse(today));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getTodayDate()
    {
        Date now = new Date();
        String timeStr = formatDateTime(now);
        // The first 10 characters of yyyy-MM-dd HH:mm:ss are exactly the yyyy-MM-dd part.
        timeStr = timeStr.substring(0, 10);
        return timeStr;
    }

    public static String formatDateTime(Date date)
    {
        // Unlike the formatters above, which pin Locale.CHINA, this uses the default locale.
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return formatter.format(date);
    }

    public static String formatDateTimeAmPm(Date date, int parts)
    {
        // KK is the hour from 0 to 11 and a is the AM/PM marker of the default locale, so noon
        // prints as 00 with the PM marker.
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd KK:mm:ss a");
        return formatter.format(date);
    }

    /**
     * 获取指定日期的前一天
     */
    public static String getPreviousDay(String specifiedDay){
        Calendar c = Calendar.getInstance();

                // With yy, a four-digit year is taken literally, while a two-digit one is placed
                // in SimpleDateFormat's century window around now.
                SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");
        Date date=null;
        try {
            date = sdf.parse(specifiedDay);
        } catch (ParseException e) {
            e.printStackTrace();
            // Falls back to now, so bad input yields yesterday rather than an error.
            date = new Date();
        }
        c.setTime(date);
        int day=c.get(Calendar.DATE);
        // On the 1st this sets day 0, which the lenient calendar rolls back to the last day of the
        // previous month.
        c.set(Calendar.DATE,day-1);

        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * 获取指定日期的后一天
     */
    public static String getNextDay(String specifiedDay) {
        Calendar c = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");
        Date date=null;
        try {
            date = sdf.parse(specifiedDay);
        } catch (ParseException e) {
            e.printStackTrace();
            // Bad input falls back to now, giving tomorrow.
            date = new Date();
        }
        c.setTime(date);

        int day=c.get(Calendar.DATE);
        // On a month's last day this sets a day past the end, which the calendar carries into the
        // 1st of the next month.
        c.set(Calendar.DATE, day+1);

        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * Keeps the year and month of the input and sets day 1. Unparseable input uses the current
     * month.
     */
    public static String getMonthFirstDay(String curDate){
        String result = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        //获取所在月第一天：
        GregorianCalendar c = (GregorianCalendar) Calendar.getInstance();
        Date curDate2 = null;
        try {
            curDate2 = formatter.parse(curDate);
        } catch (ParseException e) {
            e.printStackTrace();
            curDate2 = new Date();
        }
        c.setTime(curDate2);
        c.set(Calendar.DAY_OF_MONTH, 1);
        result = formatter.format(c.getTime());
        return result;
    }

    /**
     * Moves one month ahead, goes to its 1st and steps back a day. The add may clamp first (the
     * 31st moved into a 30-day month lands on the 30th), but setting day 1 discards that, so the
     * result is still the input month's last day.
     */
    public static String getMonthLastDay(String curDate){
        String result = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        GregorianCalendar c = (GregorianCalendar) Calendar.getInstance();
        //获取所在月最后一天
        Date curDate2 = null;
        try {
            curDate2 = formatter.parse(curDate);
        } catch (ParseException e) {
            e.printStackTrace();
            curDate2 = new Date();
        }
        c.setTime(curDate2);
        c.add(Calendar.MONTH, 1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.DATE, -1);
        result = formatter.format(c.getTime());
        return result;
    }

    /**
     * Same first-day logic as getMonthFirstDay, taking a Date and appending a midnight time.
     */
    public static String getMonthStartDateTime(Date curDate) {
        String lastDayOfMonth = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        GregorianCalendar c = (GregorianCalendar) Calendar.getInstance();
        c.setTime(curDate);
        c.set(Calendar.DAY_OF_MONTH, 1);
        lastDayOfMonth = formatter.format(c.getTime());

        lastDayOfMonth = new StringBuffer().append(lastDayOfMonth).append(" 00:00:00").toString();
        return lastDayOfMonth;
    }

    /**
     * Same last-day arithmetic as getMonthLastDay, with 23:59:59 appended to give an inclusive end
     * for the whole month.
     */
    public static String getMonthEndDateTime(Date curDate) {
        String lastDayOfMonth = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        GregorianCalendar c = (GregorianCalendar) Calendar.getInstance();
        c.setTime(curDate);
        c.add(Calendar.MONTH, 1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.DATE, -1);
        lastDayOfMonth = formatter.format(c.getTime());

        lastDayOfMonth = new StringBuffer().append(lastDayOfMonth).append(" 23:59:59").toString();
        return lastDayOfMonth;
    }

    /**
     * Calendar.add clamps the day when the target month is shorter. The 31st moved back into a
     * 30-day month gives the 30th, and into February the 28th or 29th. A parse failure uses today.
     */
    public static String getPreviousMonth(String curDate){
        String result = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        Date curDate2 = null;
        try {
            curDate2 = formatter.parse(curDate);
        } catch (ParseException e) {
            e.printStackTrace();
            curDate2 = new Date();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate2);
        calendar.add(calendar.MONTH, -1);
        result = formatter.format(calendar.getTime());
        return result;
    }

    /**
     * Clamps the same way going forward. isMonthRangeBefore compares this result.
     */
    public static String getNextMonth(String curDate){
        String result = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        Date curDate2 = null;
        try {
            curDate2 = formatter.parse(curDate);
        } catch (ParseException e) {
            e.printStackTrace();
            curDate2 = new Date();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate2);
        calendar.add(calendar.MONTH, 1);
        result = formatter.format(calendar.getTime());
        return result;
    }

    /**
     * The parameter year is used as a week offset of 7 days each, and week as a Calendar
     * DAY_OF_WEEK value, from 1 for Sunday to 7 for Saturday. The weekday is picked inside the
     * Monday-to-Sunday week: year -1 with week 2 gives the Monday of the previous week, and week 1
     * gives the Sunday that closes it. If parsing fails the calendar stays at now.
     */
    public static String getWeekDate(String curDate, int year, int week){

        Calendar cal = Calendar.getInstance();

        try {
            cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(curDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Set before DAY_OF_WEEK is assigned; otherwise Sunday would resolve inside a
        // Sunday-started week.
        cal.setFirstDayOfWeek(Calendar.MONDAY);

        cal.add(Calendar.DATE, year*7);
        cal.set(Calendar.DAY_OF_WEEK,week);
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

    /**
     * Monday is the first day, but the minimal days in the first week still come from the default
     * locale, so numbers near the start of the year can differ by locale. A parse failure reports
     * the current week.
     */
    public static int getWeekOfYear(String date){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(formatter.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        calendar.setFirstDayOfWeek(calendar.MONDAY);
        return calendar.get(calendar.WEEK_OF_YEAR);
    }

    /**
     * The label is the calendar year, 年, 第, the week number minus one, then 周. A date in week 1
     * prints 0, and the year is not moved back.
     */
    public static String getChineseWeekLabelPrev(String date){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(formatter.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        calendar.setFirstDayOfWeek(calendar.MONDAY);
        return "" + calendar.get(Calendar.YEAR) + "年" + "第" + (calendar.get(Calendar.WEEK_OF_YEAR)-1) + "周";
    }

    public static String getChineseWeekLabel(String date){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(formatter.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        calendar.setFirstDayOfWeek(calendar.MONDAY);
        // Unlike the method above there is no minus one. The year is the calendar year even when
        // WEEK_OF_YEAR has already wrapped to 1 late in December.
        return "" + calendar.get(Calendar.YEAR) + "年" + "第" + calendar.get(Calendar.WEEK_OF_YEAR) + "周";
    }

    public static String getChineseMonthLabel(String date){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(formatter.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        calendar.setFirstDayOfWeek(calendar.MONDAY);
        // Calendar.MONTH is 0-based, hence the +1, and %02d pads it to two digits. The Monday
        // setting has no effect on year or month.
        return "" + calendar.get(Calendar.YEAR) + "年" + String.format("%02d",calendar.get(Calendar.MONTH)+1) + "月";
    }

    /**
     * Returns the same label as getChineseMonthLabel for the same input.
     */
    public static String getChineseMonthLabelNext(String date){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(formatter.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        calendar.setFirstDayOfWeek(calendar.MONDAY);
        return "" + calendar.get(Calendar.YEAR) + "年" + String.format("%02d",calendar.get(Calendar.MONTH)+1) + "月";
    }

    /**
     * Compares start moved one month ahead with the 1st of the end month, strictly. With start on
     * the 1st of a month, an end in the following month gives equal dates and false, while an end
     * two months later gives true. Parse failures inside the helpers fall back to today.
     */
    public static boolean isMonthRangeBefore(String startMonth,String endMonth) {
        boolean result = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String startMonthNext = getNextMonth(startMonth);
        String endMonthFirst = getMonthFirstDay(endMonth);
        try {
            if(sdf.parse(startMonthNext).before(sdf.parse(endMonthFirst))) {
                result = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Appends the Monday and Sunday of the date's Monday-started week as MM-dd to the year and
     * week label.
     */
    public static String getWeekRangeLabel(Date curDate){
        String result = "";
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(calendar.MONDAY);
        calendar.setTime(curDate);

        result = "" + calendar.get(Calendar.YEAR) + "年" + "第" + calendar.get(calendar.WEEK_OF_YEAR) + "周";
        calendar.add(calendar.DAY_OF_MONTH,0);
        // DAY_OF_WEEK 2 is Monday, the first day of this week.
        calendar.set(Calendar.DAY_OF_WEEK, 2);
        String fileDir = formatter.format(calendar.getTime());
        result += "(" + fileDir;
        // DAY_OF_WEEK 1 is Sunday. With Monday first, it resolves to the Sunday after the Monday
        // just set.
        calendar.set(Calendar.DAY_OF_WEEK, 1);
        fileDir = formatter.format(calendar.getTime());
        result += "~" + fileDir + ")";
        return result;
    }

    /**
     * Rounds the day count up to whole weeks: 10 days give 2, 14 give 2 and 0 give none. An end 3
     * days before the start gives -3 / 7 + 1 = 1 label. Each loop step labels the current start
     * and moves it 7 days on, stopping early once it passes the end. A parse failure returns an
     * empty list.
     */
    public static ArrayList<String> getWeeksBetween(String startMonth,String endMonth) {
        ArrayList<String> result = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date startDate = null;
        Date endDate = null;
        try {
            Date date1 = sdf.parse(startMonth);
            startDate = date1;
            Date date2 = sdf.parse(endMonth);
            endDate = date2;
            int days = getDaysBetween(date1,date2);
            int weeks = 0;
            if (days % 7 == 0)
                weeks = days / 7;
            else
                weeks = days / 7 + 1;
            System.out.println(weeks);
            for(int i=0;i< weeks;i++) {

                result.add(getWeekRangeLabel(startDate));
                startDate = addSevenDays(startDate);
                if (endDate.before(startDate))
                    break;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reversed so the most recent week comes first.
        Collections.reverse(result);
        return result;
    }

    /**
     * Inputs are yyyy-MM and labels use yyyy年M月 without zero padding. The start is pinned to day 1
     * and the end to day 2, so the end month itself passes before(): equal start and end give one
     * label, and a start after the end gives none.
     */
    public static ArrayList<String> getMonthsBetween(String startMonth,String endMonth) {
        ArrayList<String> result = new ArrayList<>();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年M月");

        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        try {
            Date date1 = sdf.parse(startMonth);
            cal1.setTime(date1);
            cal1.set(cal1.get(Calendar.YEAR),cal1.get(Calendar.MONTH),1);
            Date date2 = sdf.parse(endMonth);
            cal2.setTime(date2);
            cal2.set(cal2.get(Calendar.YEAR),cal2.get(Calendar.MONTH),2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        while(cal1.before(cal2)) {
            result.add(sdf2.format(cal1.getTime()));
            cal1.add(Calendar.MONTH,1);
        }
        return result;
    }


    public static int getDaysBetween(Date d1, Date d2) throws ParseException {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting and reparsing drop the time of day, so only calendar dates count.
        Date dateStart = format.parse(format.format(d1));
        Date dateEnd = format.parse(format.format(d2));

//日历的使用

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(dateStart);
        long time1 = cal1.getTimeInMillis();

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(dateEnd);
        long time2 = cal2.getTimeInMillis();

        long ms = time2 - time1;

        // Rounding to whole days absorbs the 23- or 25-hour days around daylight saving changes.
        // The result is negative when d2 is before d1.
        return Integer.parseInt(String.valueOf(Math.round(ms/(1000.0*3600*24))));
    }



    public static Date addSevenDays(Date curDate){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);

        // Adding 7 can exceed the month, and the lenient calendar carries it over: day 28 of a
        // 30-day month becomes day 5 of the next.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 7);
        return calendar.getTime();
    }




    /**
     * Strict comparison on yyyy-MM: the same month gives false, and so does a parse failure.
     */
    public static boolean isMonthBefore(String startMonth,String endMonth) {
        boolean bResult = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date date1 = null;
        try {
            date1 = sdf.parse(startMonth);
            Date date2 = sdf.parse(endMonth);

            if(date1.before(date2)) {
                bResult = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return bResult;
    }

    /**
     * Parses with single-letter month and day fields and re-emits them with two digits, so month 3
     * and day 5 become 03 and 05. Text that fails to parse is returned unchanged.
     */
    public static String normalizeDate(String input) {
        String result = input;
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-M-d");
        try {
            Date date1 = formatter2.parse(input);
            result = formatter1.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Subtracts a day from now, crossing month and year boundaries as needed.
     */
    public static String getYesterday(){
        String result = "";
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        result = df.format(calendar.getTime());
        return result;
    }

    /**
     * On a parse failure the input comes back unchanged, so a failed conversion looks the same as
     * input already in the output format.
     */
    public static String reformatDate(String input,String inputFormat,String outputFormat) {
        String result = input;
        SimpleDateFormat formatter1 = new SimpleDateFormat(inputFormat);
        SimpleDateFormat formatter2 = new SimpleDateFormat(outputFormat);
        try {
            Date date1 = formatter1.parse(input);
            result = formatter2.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Order matters: true only when a is exactly 6 days after b, while b after a gives -6 and
     * false. Rounding absorbs daylight saving shifts. If either string fails to parse, days stays
     * 0 and the result is false.
     */
    public static boolean isSixDaysApart(String a,String b) {
        boolean result = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = sdf.parse(a);
            date2 = sdf.parse(b);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int days = 0;
        if (date1 != null && date2 != null) {
            // 得到两个日期相差多少天
            days = (int) Math.round((date1.getTime() - date2.getTime()) / (1000.0* 3600 * 24));
        }
        if (days == 6) {
            result = true;
        }else {
            result = false;
        }

        return result;
    }

    /**
     * Returns 1, -1 or 0 by comparing the two dates at midnight. Any exception, including a parse
     * failure, also yields 0, the same as equal dates.
     */
    public static int compareDates(String dateStr1,String dateStr2){
        int result = 0;
        DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = format1.parse(dateStr1);
            Date dt2 = format1.parse(dateStr2);
            if (dt1.getTime() > dt2.getTime()) {
                result = 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                result = -1;
            } else {
                result = 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }
}
