package com.mitator.frame4open.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates for cache keys. */
public class DateUtils {

    /** Today as yyyy-MM-dd. */
    public static String getNowDateShort() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
