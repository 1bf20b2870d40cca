package com.jalvotra.financessdk.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * String checks used across the SDK.
 */
public class StrUtils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !TextUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /** Trimmed, "" for null. */
    public static String normalize(String s) {
        return s == null ? "" : s.trim();
    }

    public static boolean isValidEmail(String s) {
        return s != null && EMAIL.matcher(s.trim()).matches();
    }
}
