package unnamed;

import java.security.InvalidParameterException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Month is 1-based here, unlike Calendar. Values come from the default time zone.
 */
public final class CalendarDate {
  public static final int[] DAYS_IN_MONTH;
  public static final int[] DAYS_IN_MONTH_LEAP;
  public int day;
  public int hour;
  public int minute;
  public int month;
  public int second;
  public int year;

  static {
    int[] arrayOfInt1 = new int[12];
    arrayOfInt1[0] = 31;
    arrayOfInt1[1] = 28;
    arrayOfInt1[2] = 31;
    arrayOfInt1[3] = 30;
    arrayOfInt1[4] = 31;
    arrayOfInt1[5] = 30;
    arrayOfInt1[6] = 31;
    arrayOfInt1[7] = 31;
    arrayOfInt1[8] = 30;
    arrayOfInt1[9] = 31;
    arrayOfInt1[10] = 30;
    arrayOfInt1[11] = 31;
    DAYS_IN_MONTH = arrayOfInt1;
    arrayOfInt1 = new int[12];
    arrayOfInt1[0] = 31;
    arrayOfInt1[1] = 29;
    arrayOfInt1[2] = 31;
    arrayOfInt1[3] = 30;
    arrayOfInt1[4] = 31;
    arrayOfInt1[5] = 30;
    arrayOfInt1[6] = 31;
    arrayOfInt1[7] = 31;
    arrayOfInt1[8] = 30;
    arrayOfInt1[9] = 31;
    arrayOfInt1[10] = 30;
    arrayOfInt1[11] = 31;
    DAYS_IN_MONTH_LEAP = arrayOfInt1;
  }

  public CalendarDate(Date paramDate) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(paramDate);
    year = calendar.get(Calendar.YEAR);
    // Converted to 1-based; toMillis converts it back.
    month = calendar.get(Calendar.MONTH) + 1;
    day = calendar.get(Calendar.DAY_OF_MONTH);
    hour = calendar.get(Calendar.HOUR_OF_DAY);
    minute = calendar.get(Calendar.MINUTE);
    second = calendar.get(Calendar.SECOND);
  }

  public final void nextDay() {
    boolean bool = new GregorianCalendar().isLeapYear(year);
    int k = DAYS_IN_MONTH.length;
    int i = DAYS_IN_MONTH_LEAP.length;
    int j;
    int[] arrayOfInt;
    if (bool) {
      j = i;
      arrayOfInt = DAYS_IN_MONTH_LEAP;
    } else {
      j = k;
      arrayOfInt = DAYS_IN_MONTH;
    }
    // A month past 12 yields -1, so the day check below always rolls over.
    if (month > j) {
      i = -1;
    } else {
      i = arrayOfInt[(month - 1)];
    }
    // Feb 28 2023 becomes Mar 1; Feb 28 2024 becomes Feb 29; Dec 31 becomes Jan 1 of the next
    // year.
    if (day >= i) {
      day = 1;
      if (month < 12) {
        month += 1;
      } else {
        year += 1;
        month = 1;
      }
      // The leap-year test is repeated because the year may just have changed.
      i = year;
      j = month;
      bool = new GregorianCalendar().isLeapYear(i);
      if (bool) {
        arrayOfInt = DAYS_IN_MONTH_LEAP;
      } else {
        arrayOfInt = DAYS_IN_MONTH;
      }
      if (j > arrayOfInt.length) {
        i = -1;
      } else {
        i = arrayOfInt[(j - 1)];
      }
      // The day was just set to 1, so this clamp only acts on a month out of range.
      if (day > i) {
        day = i;
      }
    } else {
      day += 1;
    }
  }

  public final void addDays(int paramInt) {
    // Zero or negative counts throw; InvalidParameterException is unchecked.
    if (paramInt < 1) {
      throw new InvalidParameterException("n must not less than 1");
    }
    for (int i = 0; i < paramInt; i++) {
      nextDay();
    }
    // The time is cleared to midnight only after all days are stepped.
    hour = 0;
    minute = 0;
    second = 0;
  }

  public final long toMillis() {
    Calendar localCalendar = Calendar.getInstance();
    // Sets the same fields the constructor read: year, month back to 0-based, day, 24-hour hour,
    // minute, second. Milliseconds are zeroed.
    localCalendar.set(1, year);
    localCalendar.set(2, month - 1);
    localCalendar.set(5, day);
    localCalendar.set(11, hour);
    localCalendar.set(12, minute);
    localCalendar.set(13, second);
    localCalendar.set(14, 0);
    return localCalendar.getTime().getTime();
  }
}
