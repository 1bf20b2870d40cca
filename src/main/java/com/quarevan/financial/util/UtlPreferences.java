/*
 * Static wrappers that read and write single long, string and boolean values in shared
 * preferences. Each call looks the file up again by name and needs a non-null Context.
 */
package com.quarevan.financial.util;

import android.content.Context;

/**
 * All values share one private file, "lanrovan_preferences". Reading a key that was stored under
 * another type throws ClassCastException.
 */
public class UtlPreferences {
    /**
     * apply() updates the in-memory copy at once and writes to disk in the background, so a
     * following get sees the value, but nothing reports a failed write.
     */
    public static void putLongPreference(Context context, String key, long value) {
        context.getSharedPreferences("lanrovan_preferences", Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    /**
     * Returns defaultValue when the key is absent.
     */
    public static long getLongPreference(Context context, String key, long defaultValue) {
        return context.getSharedPreferences("lanrovan_preferences", Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static void putStringPreference(Context context, String key, String value) {
        context.getSharedPreferences("lanrovan_preferences", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void putBooleanPreference(Context context, String key, boolean value) {
        context.getSharedPreferences("lanrovan_preferences", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences("lanrovan_preferences", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
}
