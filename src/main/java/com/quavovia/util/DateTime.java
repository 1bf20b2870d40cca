package com.quavovia.util;

import java.util.Calendar;

/**
 * A point in time split into its calendar fields (month counts from 1).
 */
public class DateTime {

    public int year;
    public int month;
    public int day;

    public DateTime(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    /** The date as the number yyyyMMdd. */
    public static long getYMD(long millis) {
        DateTime d = new DateTime(millis);
        return d.year * 10000L + d.month * 100L + d.day;
    }
}
