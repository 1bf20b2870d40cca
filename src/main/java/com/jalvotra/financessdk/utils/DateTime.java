/*
 * Mutable calendar date-time with a 1-based month, built from a Date and stepped forward one day
 * or month at a time. The stepping methods change this object in place and return it for chaining.
 * toDate converts back through a default-zone Calendar with milliseconds set to zero.
 */
package com.jalvotra.financessdk.utils;

import java.security.InvalidParameterException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateTime {
    public int year;
    public int month;
    public int day;

    public int hour;
    public int minute;
    public int second;

    public static final int[] DAYS_IN_MONTH = {
            31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31
    };

    public static final int[] DAYS_IN_LEAP_MONTH = {
            31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31
    };

    private DateTime() {
    }

    public DateTime(Date date) {
        this();
        // A null date leaves every field at 0.
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            year = calendar.get(Calendar.YEAR);
            // Calendar months run from 0 to 11, so they are stored as 1 to 12.
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            second = calendar.get(Calendar.SECOND);
        }
    }

    public Date toDate() {
        // Starting from the current time and overwriting each field means the result uses the
        // default time zone. Calendar's lenient rollover absorbs out-of-range values.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public long toMillis() {
        return toDate().getTime();
    }

    public DateTime nextMonth() {
        if (month < 12) {
            month += 1;
        } else {
            year += 1;
            month = 1;
        }
        // The day is clamped to the new month's length, so day 31 of month 1 becomes day 28 of
        // month 2, or 29 in a leap year.
        int dim = daysInMonth(year, month);
        if (day > dim) {
            day = dim;
        }
        return this;
    }

    public DateTime nextDay() {
        int dim = daysInMonth(year, month);
        // After the month's last day it rolls over to day 1 of the next month, and day 31 of month
        // 12 moves into month 1 of the next year. A day already past the month's length also wraps
        // to 1.
        if (day >= dim) {
            day = 1;
            nextMonth();
        } else {
            day += 1;
        }

        return this;
    }

    public DateTime plusDays(int n, boolean resetTimeFields) {
        // Any n below 1 throws. The loop costs one nextDay call per day. The time is kept unless
        // resetTimeFields is set, in which case it is zeroed to midnight after stepping.
        if (n < 1) throw new InvalidParameterException("n must not less than 1");
        for (int i = 0; i < n; ++i) {
            nextDay();
        }

        if (resetTimeFields) {
            hour = 0;
            minute = 0;
            second = 0;
        }
        return this;
    }

    public static int daysInMonth(int year, int month) {
        // The leap-year rule comes from GregorianCalendar. A month above 12 returns -1, and a
        // month below 1 indexes outside the array.
        boolean leap = new GregorianCalendar().isLeapYear(year);
        int[] DIM = leap ? DAYS_IN_LEAP_MONTH : DAYS_IN_MONTH;
        if (month > DIM.length) {
            return -1;
        }
        return DIM[month - 1];
    }

    public static String today() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        
        StringBuilder sb = new StringBuilder();
        // Month and day are not zero-padded, so month 3 day 5 prints as -3-5.
        sb.append(year).append("-").append(month).append("-").append(day);
        
        return sb.toString();
    }

}
