/*
 * Tells whether a millisecond timestamp lies at least a given number of whole days before the
 * current time.
 */
package com.lanrovan.android.thana.util;

public class DateUtils {

    public static boolean isOlderThanDays(long oldTime, int oldDays) {
        long now = System.currentTimeMillis();
        long preDays = oldDays * 24L * 60 * 60 * 1000;
        return now - oldTime >= preDays;
    }
}
