/*
 * Two static helpers for calendar work on Android. One finds the first calendar row through the
 * CalendarContract content provider. The other snaps a timestamp to the first or last millisecond
 * of its day in the device's default time zone.
 */
package com.quarevan.financial.calendar;

import android.app.Activity;
import android.database.Cursor;
import android.provider.CalendarContract;

import java.util.Calendar;

public abstract class CalendarHelper {
    /**
     * Returns the _ID of the first row the provider gives back, or -1 when the query yields a null
     * cursor, the _ID column is missing or there are no rows. The finally block closes the cursor
     * on every path that has one.
     */
    public static int queryDefaultCalendarId(Activity ctx) {
        Cursor cursor = ctx.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        try {
            if (cursor == null) {
                return -1;
            }
            int index = cursor.getColumnIndex(CalendarContract.Calendars._ID);
            if (index >= 0) {
                if (cursor.moveToFirst()) {
                    return cursor.getInt(index);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    /**
     * With start true, a time of 10:15 on some day becomes 00:00:00.000 of that day. With start
     * false, it becomes 23:59:59.999 of that day, in the default time zone.
     */
    public static long getDayBoundaryMillis(long date, boolean start) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date);
        cal.set(Calendar.SECOND, start ? 0 : 59);
        cal.set(Calendar.MINUTE, start ? 0 : 59);
        cal.set(Calendar.HOUR, start ? 0 : 23);
        // HOUR_OF_DAY is set after HOUR, so Calendar takes the hour of day from this field.
        cal.set(Calendar.HOUR_OF_DAY, start ? 0 : 23);
        cal.set(Calendar.MILLISECOND, start ? 0 : 999);
        return cal.getTimeInMillis();
    }
}
