/*
 * Holds a date and time as separate fields read from the default Calendar, steps it forward one
 * day at a time using leap-aware month-length tables, and converts it back to epoch milliseconds.
 * addDays advances whole days and resets the time to midnight. toMillis rebuilds a Calendar in the
 * default time zone from the fields.
 */
package unnamed;

import java.security.InvalidParameterException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public final class CalendarDate {
  public static final int[] DAYS_IN_MONTH;
  public static final int[] DAYS_IN_MONTH_LEAP;
  public int day;
  public int hour;
  public int minute;
  /**
   * 1 to 12, unlike Calendar.MONTH, which counts from 0.
   */
  public int month;
  public int second;
  public int year;

  static {
    int[] days = new int[12];
    days[0] = 31;
    days[1] = 28;
    days[2] = 31;
    days[3] = 30;
    days[4] = 31;
    days[5] = 30;
    days[6] = 31;
    days[7] = 31;
    days[8] = 30;
    days[9] = 31;
    days[10] = 30;
    days[11] = 31;
    DAYS_IN_MONTH = days;
    days = new int[12];
    days[0] = 31;
    days[1] = 29;
    days[2] = 31;
    days[3] = 30;
    days[4] = 31;
    days[5] = 30;
    days[6] = 31;
    days[7] = 31;
    days[8] = 30;
    days[9] = 31;
    days[10] = 30;
    days[11] = 31;
    DAYS_IN_MONTH_LEAP = days;
  }

  public CalendarDate(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    year = calendar.get(Calendar.YEAR);
    month = calendar.get(Calendar.MONTH) + 1;
    day = calendar.get(Calendar.DAY_OF_MONTH);
    hour = calendar.get(Calendar.HOUR_OF_DAY);
    minute = calendar.get(Calendar.MINUTE);
    second = calendar.get(Calendar.SECOND);
  }

  /**
   * Advances one day and rolls over month and year ends: 28 Feb 2023 hits the non-leap limit of 28
   * and becomes 1 Mar, and 31 Dec becomes 1 Jan of the next year.
   */
  public final void nextDay() {
    boolean isLeap = new GregorianCalendar().isLeapYear(year);
    int k = DAYS_IN_MONTH.length;
    int i = DAYS_IN_MONTH_LEAP.length;
    int j;
    int[] monthDays;
    if (isLeap) {
      j = i;
      monthDays = DAYS_IN_MONTH_LEAP;
    } else {
      j = k;
      monthDays = DAYS_IN_MONTH;
    }
    if (month > j) {
      i = -1;
    } else {
      i = monthDays[(month - 1)];
    }
    // Using >= also rolls over a day that is already past the month's end.
    if (day >= i) {
      day = 1;
      if (month < 12) {
        month += 1;
      } else {
        year += 1;
        month = 1;
      }
      i = year;
      j = month;
      isLeap = new GregorianCalendar().isLeapYear(i);
      if (isLeap) {
        monthDays = DAYS_IN_MONTH_LEAP;
      } else {
        monthDays = DAYS_IN_MONTH;
      }
      if (j > monthDays.length) {
        i = -1;
      } else {
        i = monthDays[(j - 1)];
      }
      if (day > i) {
        day = i;
      }
    } else {
      day += 1;
    }
  }

  /**
   * Throws for counts below 1 and calls nextDay once per day, so the cost grows linearly; e.g. 30
   * Jan 2024 plus 2 gives 1 Feb 2024 00:00:00.
   */
  public final void addDays(int days) {
    if (days < 1) {
      throw new InvalidParameterException("n must not less than 1");
    }
    for (int i = 0; i < days; i++) {
      nextDay();
    }
    hour = 0;
    minute = 0;
    second = 0;
  }

  public final long toMillis() {
    Calendar calendar = Calendar.getInstance();
    // Fields 1, 2, 5, 11, 12, 13 and 14 are Calendar.YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY,
    // MINUTE, SECOND and MILLISECOND; the month goes back to 0-based.
    calendar.set(1, year);
    calendar.set(2, month - 1);
    calendar.set(5, day);
    calendar.set(11, hour);
    calendar.set(12, minute);
    calendar.set(13, second);
    // getInstance starts from the current instant, so zeroing milliseconds makes equal fields
    // always give the same result.
    calendar.set(14, 0);
    return calendar.getTime().getTime();
  }
}
