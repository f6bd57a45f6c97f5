/*
 * Static helpers that turn dates, timestamps and repeat codes into display text, pack hex strings
 * and the current time into byte arrays, flatten lists and maps into a tagged string, shrink
 * bitmaps, fetch the public IP over HTTP and score string similarity. The date helpers share the
 * static SimpleDateFormat fields below, and the labels come from MyApp.instance resources. Many
 * methods catch every exception, print the stack trace and return an empty string, null or a
 * sentinel instead of throwing. Callers must therefore check results rather than rely on
 * exceptions.
 */
package com.melteren.watermeter.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.IPBean;
import com.melteren.watermeter.family.device.activity.product.remote_control.JsonCompressUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateUtils {

  /**
   * Shared by formatDate, splitDayAndMonth, isToday and isYesterday. The field is public and not
   * final, so reassigning it changes the output of all four.
   */
  public static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
  /**
   * Separators for serializeList and serializeMap: '#' ends each list item and links a map key to
   * a nested value, '|' ends each map entry, and '=' joins a key to a scalar value.
   */
  private static final String LIST_ITEM_SEPARATOR = "#";
  private static final String MAP_ENTRY_SEPARATOR = "|";
  private static final String KEY_VALUE_SEPARATOR = "=";
  private static SimpleDateFormat COMPACT_TIMESTAMP_FORMAT =
      new SimpleDateFormat("yyMMddHHmmss", Locale.CHINA);
  private static SimpleDateFormat MONTH_DAY_FORMAT = new SimpleDateFormat("M月d日", Locale.CHINA);
  public static SimpleDateFormat MINUTE_FORMAT =
      new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
  public static SimpleDateFormat DATE_TIME_FORMAT =
      new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
  public static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.CHINA);
  private static SimpleDateFormat HOUR_FORMAT =
      new SimpleDateFormat("yyyy-MM-dd H时", Locale.CHINA);
  private static SimpleDateFormat SHORT_DATE_FORMAT =
      new SimpleDateFormat("M-d", Locale.CHINA);
  private static SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
  private static SimpleDateFormat SHORT_MONTH_FORMAT = new SimpleDateFormat("yy/MM", Locale.CHINA);
  public static SimpleDateFormat MONTH_DAY_DASH_FORMAT = new SimpleDateFormat("MM-dd", Locale.CHINA);

  public static SimpleDateFormat HOUR_OF_DAY_FORMAT = new SimpleDateFormat("HH", Locale.CHINA);
  public static SimpleDateFormat MINUTE_SECOND_FORMAT = new SimpleDateFormat("mm:ss", Locale.CHINA);

  public static SimpleDateFormat MONTH_DAY_COMPACT_FORMAT = new SimpleDateFormat("MMdd", Locale.CHINA);

  /**
   * Loaded once, when the class is initialised. MyApp.instance must already be set before any
   * member of this class is first used, or class initialisation fails. splitDayAndMonth indexes
   * the array by the zero-based Calendar.MONTH value.
   */
  private static String[] MONTH_NAMES= MyApp.instance.getResources().getStringArray(R.array.month);

  public static boolean isPhoneNumber(String mobiles) {
    // Must match the whole string: one of the fixed three-digit prefixes followed by exactly eight
    // digits, 11 digits in all. A leading plus sign, a country code, spaces or dashes all fail the
    // match.
    String telRegex = "^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(17[0,1,3,5,6,7," +
        "8])|(18[0-9])|(19[8|9]))\\d{8}$";
    Pattern p = Pattern.compile(telRegex);
    Matcher m = p.matcher(mobiles);
    return m.matches();
  }

  /**
   * Each character of repeat must be a decimal digit, or parseInt throws. For example, "531" gives
   * the list [5,3,1], sorted to [1,3,5], and returns dayNames[1], dayNames[3] and dayNames[5],
   * each followed by a space. dayNames needs an entry for every index from 0 up to the largest
   * digit after the 7-to-0 mapping.
   */
  public static String formatWeekRepeat(Context context, String repeat, String[] dayNames) {
    StringBuffer sb = new StringBuffer();
    if (repeat.equals("0000000")) {
      return context.getString(R.string.oneTime);
    } else if (repeat.equals("1234567")) {
      return context.getString(R.string.everyday);
    }else {
      ArrayList<Integer> repeatDays = new ArrayList<Integer>();
      for (int i = 0; i < repeat.length(); i++) {
        int day = Integer.parseInt(String.valueOf(repeat.charAt(i)));
        // Sunday is stored as 7 but listed first
        if (day == 7) {
          day = 0;
        }

        repeatDays.add(day);
      }

      // Sorting puts the days in index order whatever order the code lists them in, so "7123"
      // comes out as indices 0,1,2,3.
      Collections.sort(repeatDays);

      for (Iterator iterator = repeatDays.iterator(); iterator.hasNext(); ) {
        Integer index = (Integer) iterator.next();
        sb.append(dayNames[index]);
        sb.append(" ");
      }
      return sb.toString();
    }
  }

  /**
   * A timer's repeat as the task screens show it: the presets of BaseActivity.getRepeatStr
   * ("0000000", "7123456", "0123450") by their word of R.array.repeat, any other code by its days.
   */
  public static String getRepeatText(Context context, String repeat, String[] dayNames) {
    // The position in this list is also the index into R.array.repeat. For example, "7123456" is
    // found at 1 and shows the second word of that array.
    int preset = java.util.Arrays.asList("0000000", "7123456", "0123450").indexOf(repeat);
    return preset >= 0 ? context.getResources().getStringArray(R.array.repeat)[preset]
        : formatWeekRepeat(context, repeat, dayNames);
  }

  /**
   * Returns -1 when start is earlier, 1 when it is later and 0 when the two are equal at the
   * format's precision. It returns -2 when either string fails to parse, so callers must not treat
   * every negative result as "earlier".
   */
  public static int compareDates(String startDate, String endDate, SimpleDateFormat dateFormat) {

    try {
      Date dstart = dateFormat.parse(startDate);
      Date dend = dateFormat.parse(endDate);
      if (dstart.before(dend)) {
        return -1;
      }
      if (dstart.after(dend)) {
        return 1;
      }
    } catch (Exception exception) {
      exception.printStackTrace();
      return -2;
    }
    return 0;
  }


  public static String blankToEmpty(String str) {
    return firstNonEmpty(str, "");
  }


  /**
   * TextUtils.isEmpty treats both null and "" as empty, so blankToEmpty turns null into "". A
   * string of spaces is not empty, so it is returned as it is.
   */
  public static String firstNonEmpty(String first, String second) {

    if (!TextUtils.isEmpty(first)) {
      return first;
    } else {
      return second;
    }
  }

  public static String currentDateTime() {
    String currentTime = "";
    try {
      currentTime = DATE_TIME_FORMAT.format(new Date());
    } catch (Exception e) {
      e.printStackTrace();
    }

    return currentTime;
  }

  /**
   * Calendar.add carries into the day and month fields. At 23:00, adding 2 gives 01:00 on the next
   * day, and a negative value moves into the past.
   */
  public static Date dateHoursFromNow(int hours) {
    Date date = null;
    try {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date());
      calendar.add(Calendar.HOUR_OF_DAY, hours);
      date = calendar.getTime();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return date;
  }

  /**
   * Adding whole years keeps the month and day where possible. Day 29 of February moves to day 28
   * when the target year has no leap day.
   */
  public static Date dateYearsFromNow(int year) {
    Date date = null;
    try {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date());
      calendar.add(calendar.YEAR, year);
      date = calendar.getTime();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return date;
  }

  /**
   * Same year arithmetic as dateYearsFromNow, but the result is rendered with MINUTE_FORMAT
   * (yyyy-MM-dd HH:mm). It returns "" only if formatting throws.
   */
  public static String formatYearsFromNow(int year) {
    String sDate = "";
    try {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date());
      calendar.add(calendar.YEAR, year);
      Date date = calendar.getTime();
      sDate = MINUTE_FORMAT.format(date);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return sDate;
  }

  /**
   * Takes a full yyyy-MM-dd HH:mm:ss string and keeps the HH:mm part, so a time of 08:30:15 gives
   * "08:30". Input that does not parse gives "".
   */
  public static String toTimeOfDayLenient(String sDate) {
    String result = "";
    try {
      result = TIME_FORMAT.format(DATE_TIME_FORMAT.parse(sDate));
    } catch (Exception e) {
      try {
        e.printStackTrace();
      } catch (Exception e2) {
        e2.printStackTrace();
      }
    }
    return result;
  }

  /**
   * Values under 60 are shown as bare minutes, with negatives clamped to 0. From 60 upward, the
   * hours, the R.string.hour_two label and the leftover minutes are joined without zero padding.
   * For example, 125 gives "2", then the label, then "5".
   */
  public static String formatDuration(int minutes) {
    String result = "";
    if (minutes < 60) {
      result = String.valueOf(Math.max(0, minutes));
    } else {
      result = minutes / 60 + MyApp.instance.getString(R.string.hour_two);
      result += minutes % 60;
    }
    return result;
  }

  /**
   * On success the output has no leading zeros, so a date in month 03 on day 05 becomes "3-5".
   */
  public static String toShortDate(String sDate) {
    String result="";
    try {
      result = SHORT_DATE_FORMAT.format(DATE_TIME_FORMAT.parse(sDate));
    } catch (Exception e){
      try {
        e.printStackTrace();
      } catch (Exception e2){
        e2.printStackTrace();
      }
      // The fallback takes characters 11 to 15, the HH:mm slot of a yyyy-MM-dd HH:mm:ss string.
      // Input shorter than 16 characters makes substring throw, and that exception is not caught
      // here.
      result = sDate.substring(11,16);
    }
    return result;
  }

  /**
   * The hour pattern H drops the leading zero, so 08:30:00 gives the date, a space and "8",
   * followed by the literal hour character.
   */
  public static String toHourLabel(String sDate) {
    String result = "";
    try {
      result = HOUR_FORMAT.format(DATE_TIME_FORMAT.parse(sDate));
    } catch (Exception e) {
      try {
        e.printStackTrace();
      } catch (Exception e2) {
        e2.printStackTrace();
      }
      // The fallback keeps the first 13 characters ("yyyy-MM-dd HH") and appends the R.string.hour
      // text. Input shorter than 13 characters throws from substring here.
      result = sDate.substring(0, 13) + MyApp.instance.getString(R.string.hour);
    }
    return result;
  }

  /**
   * Turns "yyyy-MM" into "yy/MM". When the text does not parse, it is returned unchanged rather
   * than emptied.
   */
  public static String toYearMonthLabel(String sDate) {
    try {
      sDate = SHORT_MONTH_FORMAT.format(MONTH_FORMAT.parse(sDate));
    } catch (Exception e) {
      try {
        e.printStackTrace();
      } catch (Exception e2) {
        e2.printStackTrace();
      }

    }
    return sDate;
  }

  /**
   * Returns null when the text is not yyyy-MM, so callers must null-check the result.
   */
  public static Date parseMonth(String sDate){
    Date result = null;
    try {
      result = MONTH_FORMAT.parse(sDate);
    } catch (Exception e) {
      try {
        e.printStackTrace();
      } catch (Exception e2) {
        e2.printStackTrace();
      }

    }
    return result;
  }

  /**
   * A null date makes format throw, which is caught, so the result is "" rather than an exception.
   */
  public static String formatDate(Date date){
    String dateStr = "";
    try{
      dateStr =  DATE_FORMAT.format(date);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return dateStr;
  }

  public static String formatDateWith(Date date, SimpleDateFormat format){
    String dateStr = "";
    try{
      dateStr =  format.format(date);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return dateStr;
  }

  /**
   * The calendar is lenient, so adding one to the day rolls over. Day 31 of month 01 becomes day
   * 01 of month 02, and the result is written back in the same format.
   */
  public static String addOneDay(String sDate, SimpleDateFormat format) {
    Calendar calendar = Calendar.getInstance();
    Date date = null;
    try {
      // Only ParseException is caught. After a failed parse, date stays null and setTime then
      // throws a NullPointerException out of this method.
      date = format.parse(sDate);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    calendar.setTime(date);
    calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);

    return format.format(calendar.getTime());
  }

  /** A number given as text, in a DecimalFormat pattern such as "0.00"; the text itself when it is no number. */
  public static String formatNumber(String value, String pattern) {
    try {
      // DecimalFormat's default rounding is half-even. With "0.00", "3.14159" gives "3.14". Text
      // that is not a number, including null, is returned as given.
      return new java.text.DecimalFormat(pattern).format(Double.parseDouble(value));
    } catch (Exception e) {
      return value;
    }
  }

  /**
   * Converts between any two formats. It returns "" when the text does not match the "from"
   * pattern.
   */
  public static String reformatDate(String sDate, SimpleDateFormat from, SimpleDateFormat to){
    String dateStr = "";
    try{
      dateStr = to.format(from.parse(sDate));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return dateStr;
  }

  /**
   * Numeric text is read as epoch milliseconds. Anything else must be a yyyy-MM-dd HH:mm:ss
   * string. If both readings fail, date stays null and formatMonthDay then throws.
   */
  public static String toMonthDayText(String sDate) {
    Date date = null;
    try {
      long timeStamp = Long.parseLong(sDate);
      date = new Date(timeStamp);
    } catch (Exception e) {
      try {
        date = DATE_TIME_FORMAT.parse(sDate);
      } catch (ParseException e1) {
        e1.printStackTrace();
      }
    }

    return formatMonthDay(date);
  }

  public static String formatMonthDay(Date date){
    return MONTH_DAY_FORMAT.format(date);
  }

  /**
   * A numeric value is treated as epoch milliseconds and gives [yyyy-MM-dd, HH:mm]. Other text is
   * split on spaces as it stands, so "yyyy-MM-dd HH:mm:ss" keeps its seconds. The array length
   * depends on how many spaces the text contains.
   */
  public static String[] splitDateTimeText(String dateTime) {
    String[] result = new String[2];
    try {
      long timeStamp = Long.parseLong(dateTime);
      Date date = new Date(timeStamp);
      try {
        result = MINUTE_FORMAT.format(date).split(" ");
      } catch (Exception e) {
        e.printStackTrace();
      }
    } catch (Exception e) {
      result = dateTime.split(" ");
    }
    return result;
  }

  /**
   * Pads only on the left and never truncates. For example, "A3" with length 5 gives "000A3",
   * while a 16-character input with length 14 comes back unchanged.
   */
  public static String padLeftZeros(String inputString, int length) {
    if (inputString.length() >= length) {
      return inputString;
    }
    StringBuilder sb = new StringBuilder();
    while (sb.length() < length - inputString.length()) {
      sb.append('0');
    }
    sb.append(inputString);

    return sb.toString();
  }

  /**
   * Same split as the numeric branch of splitDateTimeText, for a millisecond value that is already
   * a long.
   */
  public static String[] splitDateTimeMillis(long timeStamp) {
    String[] result = new String[2];
    Date date = new Date(timeStamp);
    try {
      result = MINUTE_FORMAT.format(date).split(" ");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  // Pads to 14 hex digits and returns the bytes with the last pair first
  public static byte[] hexStringToBytes(String hexString) {
    // After padding, a 14-character string gives 7 bytes. For example, "1A2B" becomes
    // "00000000001A2B", and the result is {0x2B, 0x1A, 0, 0, 0, 0, 0}. A longer input yields one
    // byte per full pair, and the last character of an odd-length input is dropped. A non-hex
    // character makes parseInt throw.
    hexString = padLeftZeros(hexString, 7 * 2);
    int len = hexString.length() / 2;
    byte[] result = new byte[len];
    // Starting from the last pair (i = len) and writing to index len - i is what reverses the byte
    // order.
    for (int i = len; i > 0; i--) {
      int hexIndex = i * 2;
      int decimal = Integer.parseInt(hexString.substring(hexIndex - 2, hexIndex), 16);
      result[len - i] = (byte) decimal;
    }
    return result;
  }

  // Current time as yyMMddHHmmss digit pairs read as hex, seconds first
  public static byte[] currentTimestampBytes() {
    byte[] result = new byte[6];
    try {
      String timeText = COMPACT_TIMESTAMP_FORMAT.format(new Date());
      for (int i = 6; i > 0; i--) {
        int hexIndex = i * 2;
        // Each two-digit field is read in base 16, so the decimal digits are kept as nibbles: 15
        // seconds becomes 0x15, not 15. result[0] holds the seconds and result[5] holds the
        // two-digit year.
        int decimal = Integer.parseInt(timeText.substring(hexIndex - 2, hexIndex), 16);
        result[6 - i] = (byte) decimal;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Returns [today label, ""], [yesterday label, ""] or [day of month, month name]. The input must
   * start with yyyy-MM-dd, because isToday and isYesterday compare only its first 10 characters.
   */
  public static String[] describeRelativeDay(String sDate) {
    String[] result = new String[2];
    try {
      if (isToday(sDate)) {
        result[0] = MyApp.instance.getString(R.string.today);
        result[1] = "";
      } else if (isYesterday(sDate)) {
        result[0] = MyApp.instance.getString(R.string.yesterday);
        result[1] = "";
      } else {
        result = splitDayAndMonth(sDate);
      }
    } catch (Exception e) {
      e.printStackTrace();
      result[0] = "";
      result[1] = "";
    }
    return result;
  }

  /**
   * If parsing fails or MONTH_NAMES has fewer than 12 entries, the exception is caught and the
   * array keeps null elements instead of text.
   */
  private static String[] splitDayAndMonth(String sDate) {
    String[] result = new String[2];

    try {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(DATE_FORMAT.parse(sDate));
      result[0] = String.valueOf(calendar.get(Calendar.DATE));

      result[1] = MONTH_NAMES[calendar.get(Calendar.MONTH)];
    } catch (Exception e) {
      e.printStackTrace();
    }

    return result;
  }

  /**
   * Text shorter than 10 characters makes substring throw. That exception is caught, and the
   * method reports false.
   */
  private static boolean isToday(String sDate) {
    boolean b = false;
    try {
      String today = DATE_FORMAT.format(new Date());
      sDate = sDate.substring(0, 10);
      b = today.equals(sDate);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return b;
  }

  private static boolean isYesterday(String sDate) {
    boolean b = false;
    try {
      final Date date = new Date();
      final Calendar cal = new GregorianCalendar();
      cal.setTime(date);
      // Subtracting through the calendar crosses month and year boundaries. When the date is day 1
      // of a month, yesterday is the last day of the previous month.
      cal.add(Calendar.DAY_OF_MONTH, -1);
      final Date dt = cal.getTime();
      String yesterday = DATE_FORMAT.format(dt);

      sDate = sDate.substring(0, 10);
      b = yesterday.equals(sDate);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return b;
  }

  public static String weekdayName(String date) {
    String result = "";

    try {
      // Unlike the shared fields, these formatters use the device's default locale. The weekday
      // name therefore follows the system language, not Locale.CHINA.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

      String weekDay;

      SimpleDateFormat sdw = new SimpleDateFormat("EEEE");

      Date d = sdf.parse(date);

      weekDay = sdw.format(d);
      result = weekDay;



    } catch (Exception e) {
      e.printStackTrace();
    }

    return result;
  }

  /**
   * Same conversion as toTimeOfDayLenient: HH:mm from a full date-time string, or "" on a parse
   * failure.
   */
  public static String toTimeOfDayStrict(String sDate) {
    String result = "";
    try {
      Date date = DATE_TIME_FORMAT.parse(sDate);
      result = TIME_FORMAT.format(date);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }


  /**
   * Ignores both arguments and always reports true.
   */
  public static boolean alwaysValid(String iden, String cmd) {
    return true;
  }

  /**
   * Both lxnode and the tail of deviceCode must equal sensorID padded to 14 characters. For
   * example, sensorID "123", lxnode "00000000000123" and deviceCode "JX00000000000123" (the form
   * toJxCode builds) match. A deviceCode shorter than two characters makes substring throw.
   */
  public static boolean isMatchingDeviceCode(String sensorID, String lxnode, String deviceCode) {
    sensorID = padLeftZeros(sensorID, 14);
    return sensorID.equals(lxnode) && lxnode.equals(deviceCode.substring(2));
  }

  public static String externalIpUrl = "http://ip.chinaz.com/getip.aspx";

  /**
   * The "\\A" delimiter matches only at the start of input, so next() returns the whole response
   * body as one string. The body is parsed as JSON into IPBean, and any exception leaves the
   * result "".
   */
  public static String fetchExternalIp() {

    String result = "";

    HttpURLConnection conn = null;

    try {
      URL url = new URL(externalIpUrl);
      conn = (HttpURLConnection) url.openConnection();
      InputStream in = new BufferedInputStream(conn.getInputStream());
      Scanner s = new Scanner(in).useDelimiter("\\A");
      String json = s.hasNext() ? s.next() : "";
      MeterLog.logDebug("外网ip获取:" + json);

      IPBean ipBean = new IPBean();
      if (!json.isEmpty()) {
        ipBean = new Gson().fromJson(json, IPBean.class);
      }

      result = ipBean != null ? ipBean.getIp() : "";

    } catch (MalformedURLException e) {
      e.printStackTrace();

    } catch (Exception e) {
      e.printStackTrace();

    } finally {
      conn.disconnect();
    }

    return result;
  }

  /**
   * Returns null, not "", when uid is not accepted by isNumeric. Otherwise it returns "JX"
   * followed by uid left-padded with zeros to 14 digits.
   */
  public static String toJxCode(String uid) {
    String jxCode = null;
    if (isNumeric(uid)) {
      jxCode = "JX" + padLeftZeros(uid, 14);
    }
    return jxCode;
  }

  /**
   * The number is zero-padded to four digits and read as MMdd, so "315" becomes "0315", which is
   * month 3, day 5, rendered by formatMonthDay. Non-numeric text throws a NumberFormatException,
   * which is not caught here.
   */
  public static String monthNumberToName(String number){
    Date date = null;
    try {
      number = String.format(Locale.CHINESE, "%04d",Integer.parseInt(number));
      date = MONTH_DAY_COMPACT_FORMAT.parse(number);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return formatMonthDay(date);
  }

  /**
   * Each kept element is written followed by '#', with nested lists and maps serialised
   * recursively, and 'L' is prepended at the end. For example, [1, "a", null, ""] gives "L1#a#". A
   * null or empty list gives just "L".
   */
  public static String serializeList(List<?> source) {
    StringBuffer sb = new StringBuffer();
    if (source != null && source.size() > 0) {
      for (int i = 0; i < source.size(); i++) {
        if (source.get(i) != null && !"".equals(source.get(i))) {
          if (source.get(i) instanceof List) {
            sb.append(serializeList((List) source.get(i)));
            sb.append(LIST_ITEM_SEPARATOR);
          } else if (source.get(i) instanceof Map) {
            sb.append(serializeMap((Map) source.get(i)));
            sb.append(LIST_ITEM_SEPARATOR);
          } else {
            sb.append(source.get(i));
            sb.append(LIST_ITEM_SEPARATOR);
          }
        }
      }
    }
    sb.insert(0, 'L');
    return sb.toString();
  }

  /**
   * Entries follow the iteration order of source.keySet(), so a HashMap can produce a different
   * order for the same entries. For example, a map with k=v gives "Mk=v|".
   */
  public static String serializeMap(Map<?, ?> source) {
    StringBuffer sb = new StringBuffer();
    for (Object key : source.keySet()) {
      if (key == null) {
        continue;
      }
      Object value = source.get(key);
      if (value instanceof List) {
        sb.append(key.toString() + LIST_ITEM_SEPARATOR + serializeList((List) value));
        sb.append(MAP_ENTRY_SEPARATOR);
      } else if (value instanceof Map) {
        sb.append(key.toString() + LIST_ITEM_SEPARATOR + serializeMap((Map) value));
        sb.append(MAP_ENTRY_SEPARATOR);
      } else if (value != null) {
        sb.append(key.toString() + KEY_VALUE_SEPARATOR + value.toString());
        sb.append(MAP_ENTRY_SEPARATOR);
      }
    }
    // Scalar entries are written as "key=value|", nested values as "key#L...|" or "key#M...|".
    // Entries with null keys or null values are dropped.
    sb.insert(0, 'M');
    return sb.toString();
  }

  public static String encodeBitmap(Bitmap bitmap) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // PNG is lossless, so the quality argument of 100 has no effect on the bytes. The encoded
    // bytes are handed to JsonCompressUtil.compressToBase64.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
    byte[] bytes = baos.toByteArray();
    return JsonCompressUtil.compressToBase64(bytes);
  }

  /**
   * The uri must resolve through the content resolver to a row with a MediaStore DATA path. A null
   * cursor or an empty result makes the following calls throw, and those exceptions propagate to
   * the caller.
   */
  public static Bitmap loadCompressedBitmap(Context context, Uri uri) throws Exception {
    String[] filePathColumns={MediaStore.Images.Media.DATA};
    Cursor c = context.getContentResolver().query(uri,filePathColumns,null,null,null);
    c.moveToFirst();
    int columnIndex = c.getColumnIndex(filePathColumns[0]);
    String imagePath = c.getString(columnIndex);
    c.close();
    BitmapFactory.Options options = new BitmapFactory.Options();
    // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight, so the size is
    // read without allocating pixels.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(imagePath, options);
    int imgLength = options.outHeight>options.outWidth?options.outWidth:options.outHeight;
    int scale = 2;
    // The sample factor is the shorter side divided by 100. A shorter side of 1080 gives 10, which
    // the decoder rounds down to the power of two 8. Sides from 100 to 199 give 1, meaning full
    // size, and sides up to 100 use 2.
    if(imgLength>100) {
      scale=(int)(imgLength/100f);
    }
    options.inJustDecodeBounds = false;
    options.inSampleSize = scale;
    Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

    MeterLog.logDebugTagged("compressBitmap", "size: " + bitmap.getByteCount() + " width: " + bitmap.getWidth()
            + " heigth:" + bitmap.getHeight());
    return bitmap;
  }

  // Lowers JPEG quality in steps of 10 until the data is at most 50 KB
  private static Bitmap compressJpegToSize(Bitmap originBitmap) throws Exception {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    int options = 100;
    originBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
    // The size check uses integer kilobytes, so output of up to 51199 bytes already counts as 50
    // and stops the loop. Quality is lowered only after each recompression, so the first pass
    // inside the loop repeats quality 100.
    while (baos.toByteArray().length / 1024 > 50) {
      baos.reset();
      originBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
      options -= 10;
    }
    ByteArrayInputStream inputStream = new ByteArrayInputStream(baos.toByteArray());
    return BitmapFactory.decodeStream(inputStream, null, null);
  }

  public static Bitmap compressForUpload(Bitmap originBitmap) throws Exception{
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    originBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    // Output over 1024 whole kilobytes is recompressed at quality 50 before the size is measured.
    if ( baos.toByteArray().length / 1024>1024) {
      baos.reset();
      originBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
    }
    ByteArrayInputStream is = new ByteArrayInputStream(baos.toByteArray());
    BitmapFactory.Options newOpts = new BitmapFactory.Options();
    newOpts.inJustDecodeBounds = true;
    // In bounds-only mode this decode returns no pixels. It serves only to fill outWidth and
    // outHeight.
    Bitmap bitmap = BitmapFactory.decodeStream(is, null, newOpts);
    newOpts.inJustDecodeBounds = false;
    int w = newOpts.outWidth;
    int h = newOpts.outHeight;
    float hh = 300f;
    float ww = 300f;
    int be = 1;
    // The longer side is divided by 300. For example, 1200x900 gives a factor of 4. A square image
    // matches neither branch and keeps a factor of 1, and a factor below 1 is raised to 1.
    if (w > h && w > ww) {
      be = (int) (newOpts.outWidth / ww);
    } else if (w < h && h > hh) {
      be = (int) (newOpts.outHeight / hh);
    }
    if (be <= 0) be = 1;
    newOpts.inSampleSize = be;
    // A new stream over the same bytes is needed because the bounds pass has already consumed the
    // first one.
    bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, newOpts);
    return compressJpegToSize(bitmap);
  }

  public static String fetchPublicIp() {

    URL infoUrl = null;
    InputStream inStream = null;
    HttpURLConnection httpConnection = null;
    String ipLine = "";
    // Matches a dotted IPv4 address whose four parts each lie between 0 and 255. find() returns
    // the first such address anywhere in the response text.
    String regex = "((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))";
    try {
      infoUrl = new URL("http://pv.sohu.com/cityjson?ie=utf-8");
      URLConnection connection = infoUrl.openConnection();
      httpConnection = (HttpURLConnection) connection;
      int responseCode = httpConnection.getResponseCode();
      // The body is read only on HTTP 200. Any other status, or an I/O error, leaves the result as
      // "".
      if (responseCode == HttpURLConnection.HTTP_OK) {
        inStream = httpConnection.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "utf-8"));
        StringBuilder builder = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
          builder.append(line + "\n");
        }
        Pattern pattern = Pattern
            .compile(regex);
        Matcher matcher = pattern.matcher(builder.toString());
        if (matcher.find()) {
          ipLine = matcher.group();
        }
      }
    } catch (MalformedURLException e) {
      e.printStackTrace();
      ipLine = "";
    } catch (IOException e) {
      e.printStackTrace();
      ipLine = "";
    } finally {
      try {
        if (inStream != null) {
          inStream.close();
        }
        httpConnection.disconnect();
      } catch (IOException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }

    }
    Log.e("getNetIp", ipLine);
    return ipLine;
  }

  /**
   * The score is 1 minus the edit distance divided by the longer length. For example, "kitten" and
   * "sitting" are 3 edits apart with a longer length of 7, giving about 0.571. Identical strings
   * score 1.
   */
  public static float similarity(String strA, String strB) throws Exception{
    int distance = levenshteinDistance(strA, strB);

    return 1.0f - (float)distance / Math.max(strA.length(),strB.length());
  }

  // Edit distance computed with a single rolling row
  private static int levenshteinDistance(String strA, String strB) throws Exception{
    // costs holds the previous row of the edit matrix. Before position j is overwritten, costs[j]
    // is the cell above and costs[j-1] is the new cell to the left, and nw keeps the diagonal
    // cell. Saving costs[j] into nw before the overwrite supplies the diagonal for the next
    // column.
    int[] costs = new int[strB.length() + 1];
    for (int j = 0; j < costs.length; ++j) {
      costs[j] = j;
    }
    for (int i = 1; i <= strA.length(); ++i) {
      costs[0] = i;
      int nw = i - 1;
      for (int j = 1; j <= strB.length(); ++j) {
        int cj =
                minOfThree(
                        1 + costs[j],
                        1 + costs[j - 1],
                        strA.charAt(i - 1) == strB.charAt(j - 1) ? nw : nw + 1);
        nw = costs[j];
        costs[j] = cj;
      }
    }
    return costs[strB.length()];
  }

  private static int minOfThree(int a, int b, int c) throws Exception {
    if (a >= b) {
      a = b;
    }
    if (a >= c) {
      a = c;
    }
    return a;

  }

  public static boolean isNotSamsung(){
    // Compares DeviceUtil.getManufacturer() with a fixed lowercase literal using equals. The
    // comparison is case-sensitive, and a null manufacturer counts as a match for "not".
    return !"samsung".equals(DeviceUtil.getManufacturer());
  }

  public static String normalizeMacAddress(String dvMac){
    String dvMAC = "";
    // Accepts six hex pairs separated by '/', whitespace or ':', and separators may be mixed. A
    // matching value is returned exactly as given, with no change of case or separator. Anything
    // else becomes "".
    if(!TextUtils.isEmpty(dvMac) && dvMac.matches("^([0-9a-fA-F]{2})(([/\\s:][0-9a-fA-F]{2}){5})$")){
      dvMAC = dvMac;
    }
    return dvMAC;
  }

  public static boolean isNumeric(String value){
    boolean result = false;
    // The length check limits the value to 14 characters before parsing. Long.parseLong still
    // accepts a leading sign, so "-5" counts as numeric, while "" fails. A null value throws
    // before the try block.
    boolean ok = value.length()<=14;
    try {
      if(ok){
        Long.parseLong(value);
        result = true;
      }
    } catch (Exception e){
      e.printStackTrace();
    }
    return result;
  }

  public static String getWeekdayName( long time ) throws Exception{
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis( time );
    String weekday = "";
    // Shift so that Monday is 1 and Sunday is 7; DAY_OF_WEEK numbering does not follow the locale
    final int WEEK_OFFSET = Calendar.SUNDAY;
    // Calendar.SUNDAY is 1, so Monday (2) becomes 1 and Sunday (1) becomes 0, which the next check
    // turns into 7.
    int dayOfWeek = c.get( Calendar.DAY_OF_WEEK ) - WEEK_OFFSET;
    if ( dayOfWeek == 0 ) {
      dayOfWeek = 7;
    }
    switch( dayOfWeek ) {
      case 1: weekday = MyApp.instance.getString(R.string.MON); break;
      case 2: weekday =  MyApp.instance.getString(R.string.TUE); break;
      case 3: weekday = MyApp.instance.getString(R.string.WED); break;
      case 4: weekday =  MyApp.instance.getString(R.string.THU); break;
      case 5: weekday =  MyApp.instance.getString(R.string.FRI); break;
      case 6: weekday =  MyApp.instance.getString(R.string.SAT); break;
      case 7: weekday =  MyApp.instance.getString(R.string.SUN); break;
    }
    return weekday;
  }
}
