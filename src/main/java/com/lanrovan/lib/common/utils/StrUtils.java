package com.lanrovan.lib.common.utils;

import android.text.TextUtils;

/**
 * Null-safe string helpers.
 */
public class StrUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** Equal when both are null or both have the same characters. */
    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /** Text for display: null becomes "", surrounding blanks are dropped. */
    public static String toDisplayText(String s) {
        return s == null ? "" : s.trim();
    }

    /** Drops line breaks and surrounding blanks, as a value sent on the wire; null stays null. */
    public static String normalize(String s) {
        return s == null ? null : s.replace("\r", "").replace("\n", "").trim();
    }
}
