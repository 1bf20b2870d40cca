package com.lanrovan.android.financelib.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key-value cache of the finance modules, kept in the app's shared preferences file
 * "finance_cache_preference" (the finance modules' cache, EmptyRunnable's too). init must run first (the app does it at start).
 */
public final class CacheManager {
    static final String FILE = "finance_cache_preference";
    private static SharedPreferences prefs;

    private CacheManager() {
    }

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }
}
