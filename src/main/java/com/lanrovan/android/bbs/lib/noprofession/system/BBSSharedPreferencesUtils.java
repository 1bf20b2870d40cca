package com.lanrovan.android.bbs.lib.noprofession.system;

import android.content.Context;
import android.content.SharedPreferences;

/** The forum's preferences file and typed reads/writes on it. */
public class BBSSharedPreferencesUtils {
    private static final String FILE_NAME = "bbs_sdk_preferences";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(SharedPreferences preferences, String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void putString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
