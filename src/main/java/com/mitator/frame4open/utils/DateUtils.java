package com.mitator.frame4open.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates for cache keys; elapsed time for the recording clock. */
public class DateUtils {

    /** Today as yyyy-MM-dd. */
    public static String getNowDateShort() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** Seconds as mm:ss, e.g. 75 gives "01:15". */
    public static String FormatMiss(int miss) {
        return String.format(Locale.CHINA, "%02d:%02d", miss / 60, miss % 60);
    }
}
