/*
 * Reads, writes and removes boolean preference values. A missing name selects the default
 * preferences file and any other name selects a private named file. The context is fetched from
 * SDKManager on every call.
 */
package com.quarevan.financial.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * 描述： SharedPreferenceUtils工具类
 */
public class SharedPreferenceUtils {
    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(null, key, defaultValue);
    }

    public static boolean getBoolean(String preferencesName, String key, boolean defaultValue) {
        SharedPreferences preferences = getPreferences(preferencesName);
        return preferences.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean(null, key, value);
    }

    public static void putBoolean(String preferencesName, String key, boolean value) {
        SharedPreferences preferences = getPreferences(preferencesName);
        // The removal is a separate edit applied before the new value is written; both use apply,
        // so neither waits for disk.
        removeKey(preferencesName, key);
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void removeKey(String preferencesName, String key) {
        SharedPreferences preferences = getPreferences(preferencesName);
        if (preferences.contains(key)) {
            preferences.edit().remove(key).apply();
        }
    }

    public static SharedPreferences getPreferences(String preferencesName) {
        android.content.Context context = SDKManager.getInstance().getContext();
        // Null and empty names both select the default file, so getPreferences("") and
        // getPreferences(null) return the same preferences.
        return TextUtils.isEmpty(preferencesName) ? android.preference.PreferenceManager.getDefaultSharedPreferences(context)
                : context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }


    protected SharedPreferenceUtils() {
        // 防止外部实例化
    }
}
