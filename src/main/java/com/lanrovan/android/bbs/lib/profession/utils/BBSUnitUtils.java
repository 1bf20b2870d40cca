package com.lanrovan.android.bbs.lib.profession.utils;

import java.util.Locale;

/** Counts as the forum shows them: below ten thousand as they are, else in 万 with one decimal. */
public class BBSUnitUtils {
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.CHINA, "%.1f万", count / 10000.0);
    }
}
