package com.lanrovan.android.bbs.lib.noprofession.system;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * The forum's preferences file and typed reads/writes on it; members' caches go to a file of
 * their own, named by getFileName, and are read and written by that name.
 */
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

    /** The preferences file of the member with this uid. */
    public static String getFileName(long uid) {
        return FILE_NAME + "_" + uid;
    }

    private static SharedPreferences open(String file) {
        return SDKManager.getInstance().getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String getString(String file, String key, String defValue) {
        return open(file).getString(key, defValue);
    }

    public static void putString(String file, String key, String value) {
        open(file).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String file, String key, boolean defValue) {
        return open(file).getBoolean(key, defValue);
    }

    public static void putBoolean(String file, String key, boolean value) {
        open(file).edit().putBoolean(key, value).apply();
    }

    /** A flag of the forum's shared file. */
    public static boolean getBoolean(String key, boolean defValue) {
        return open(FILE_NAME).getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        open(FILE_NAME).edit().putBoolean(key, value).apply();
    }

    /** A number of the forum's shared file. */
    public static long getLong(String key, long defValue) {
        return open(FILE_NAME).getLong(key, defValue);
    }
}
