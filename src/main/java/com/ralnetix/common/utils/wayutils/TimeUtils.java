/*
 * Formats, parses and compares dates as strings in a few fixed patterns, and opens a date dialog
 * whose picked values are in the form getTimeDate takes. Each method builds its own
 * SimpleDateFormat, so no formatter is shared between calls. Patterns shown to the user follow the
 * default locale and zone, while parseDate reads the server's UTC form with Locale.US.
 */
package com.ralnetix.common.utils.wayutils;

import android.app.DatePickerDialog;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * @describe 日期的格式化和转换
 */
public class TimeUtils {

  private static final String DATE = "yyyy-MM-dd";
  private static final String DATE_TIME = "yyyy-MM-dd HH:mm";
  /**
   * The server's createdAt, in UTC, e.g. "2016-03-05T06:30:00.000Z".
   */
  private static final String SERVER_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
  /**
   * Indexed by Calendar.DAY_OF_WEEK minus one: Sunday is 1 and maps to index 0, and Saturday is 7
   * and maps to index 6.
   */
  private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

  private TimeUtils() {
  }

  /**
   * @return 今天, 带星期, 例如 "2016-03-05 星期六"
   */
  public static String getTodayDate() {
    // The date is read once so the weekday comes from the same string, even if midnight passes
    // between the two steps.
    String today = getTodayDate2();
    return today + " " + getfromStringWeek(today);
  }

  /**
   * @return 今天, yyyy-MM-dd
   */
  public static String getTodayDate2() {
    return new SimpleDateFormat(DATE, Locale.getDefault()).format(new Date());
  }

  /**
   * @param time 日期选择器的 "年-月-日", 月从0开始, 例如 "2016-2-5" 是3月5日
   * @return yyyy-MM-dd, 例如 "2016-03-05"
   */
  public static String getTimeDate(String time) throws ParseException {
    String[] parts = time.split("-");
    if (parts.length != 3) {
      throw new ParseException(time, 0);
    }
    Calendar calendar = Calendar.getInstance();
    // clear() drops the current time of day, so only the three parts set below count.
    calendar.clear();
    try {
      // The middle part goes in unchanged as Calendar's month, which also counts from 0: a 2
      // becomes March, formatted as 03. Calendar is lenient by default, so a 12 rolls over into
      // January of the next year.
      calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    } catch (NumberFormatException e) {
      throw new ParseException(time, 0);
    }
    return new SimpleDateFormat(DATE, Locale.getDefault()).format(calendar.getTime());
  }

  /**
   * @param time yyyy-MM-dd
   * @return 星期几, 例如 "星期六"; 无法解析时为空串
   */
  public static String getfromStringWeek(String time) {
    try {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new SimpleDateFormat(DATE, Locale.getDefault()).parse(time));
      return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    } catch (ParseException e) {
      return "";
    }
  }

  /**
   * @param time yyyy-MM-dd HH:mm
   * @return 是否已经过去; 无法解析时为false
   */
  public static boolean isOldtime(String time) {
    try {
      // The text is read in the default zone and compared with the current moment.
      return new SimpleDateFormat(DATE_TIME, Locale.getDefault()).parse(time).before(new Date());
    } catch (ParseException e) {
      return false;
    }
  }

  /**
   * @param date 服务器的时间, 例如 "2016-03-05T06:30:00.000Z"
   * @return 对应的Date; 为null或无法解析时为null
   */
  public static Date parseDate(String date) {
    if (date == null) {
      return null;
    }
    SimpleDateFormat format = new SimpleDateFormat(SERVER_DATE_TIME, Locale.US);
    // The quoted 'Z' is matched only as a literal, so the zone comes from this line instead: 06:30
    // UTC later shows as 14:30 through parseDatetoString in a UTC+8 zone.
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    try {
      return format.parse(date);
    } catch (ParseException e) {
      return null;
    }
  }

  /**
   * @return yyyy-MM-dd HH:mm, 本地时间; date为null时为空串
   */
  public static String parseDatetoString(Date date) {
    if (date == null) {
      return "";
    }
    return new SimpleDateFormat(DATE_TIME, Locale.getDefault()).format(date);
  }

  /**
   * 选择日期的对话框, 从今天开始
   */
  public static void showTimeDialog(Context context, DatePickerDialog.OnDateSetListener listener) {
    Calendar calendar = Calendar.getInstance();
    new DatePickerDialog(context, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH)).show();
  }
}
