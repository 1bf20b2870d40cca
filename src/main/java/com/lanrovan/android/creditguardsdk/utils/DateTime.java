/*
 * Holds calendar fields split out of a Date and offers static helpers that format dates or
 * second-based timestamps and compute tomorrow at 10:00 local time. Formatting failures and
 * missing timestamps fall back to the cg_number_unknown string from the application context.
 */
package com.lanrovan.android.creditguardsdk.utils;

import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTime {
    /**
     * Indexed by month minus one, so index 0 is January; the leap table differs only in February
     * (29).
     */
    public static final int[] DAYS_IN_MONTH = {31, 28, 31, 30, 31, 30, 31, 31,
            30,
            31, 30, 31};
    public static final int[] DAYS_IN_LEAP_MONTH = {31, 29, 31, 30, 31, 30, 31,
            31,
            30, 31, 30, 31};

    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int weekday;

    /**
     * Fields stay 0 unless a non-null Date is given.
     */
    private DateTime() {

    }

    public DateTime(Date date) {
        this(date, TimeZone.getDefault());
    }

    public DateTime(Date date, TimeZone timeZone) {
        this();

        if (date != null) {
            Calendar calendar = Calendar.getInstance(timeZone);
            calendar.setTime(date);
            year = calendar.get(Calendar.YEAR);
            // Calendar months run 0–11, so 1 is added to give 1–12.
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            second = calendar.get(Calendar.SECOND);
            // DAY_OF_WEEK is 1 for Sunday, so weekday runs from 0 (Sunday) to 6 (Saturday).
            weekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        }
    }

    public DateTime(long millis) {
        this(new Date(millis));
    }

    public static String formatDate(String pattern, Date date) {
        String result;
        try {
            // A new formatter is built on each call, so no SimpleDateFormat is shared; an invalid
            // pattern or a null date lands in the catch.
            result = new SimpleDateFormat(pattern,
                    Locale.getDefault()).format(date);
        } catch (Exception e) {
            result = CgApplication.getContext()
                    .getString(R.string.cg_number_unknown);
        }

        return result;
    }

    /**
     * 传入的时间是以秒为单位的时间戳
     */
    public static String formatTimestamp(String pattern, Long
            timeSeconds) {
        // Zero, negative or null seconds give the unknown string; otherwise seconds become
        // milliseconds, e.g. 60 → 60000.
        return (timeSeconds != null && timeSeconds > 0) ? formatDate(pattern,
                new Date(timeSeconds * 1000L)) : CgApplication.getContext()
                .getString(R.string.cg_number_unknown);
    }

    public static long getTomorrowAt10Millis() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The day is added before the time is set, so a call at 23:30 still yields 10:00 on the
        // next calendar day, in the default time zone.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }
}
