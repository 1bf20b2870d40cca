/*
 * Wraps the private "servicewindow" SharedPreferences file that stores this SDK's per-user values,
 * such as the lastModTime keys.
 */
package com.lanrovan.treasuresdk.dbdata;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.treasuresdk.ServiceWindowSDK;

/**
 * 记录用户的信息，服务窗的用户信息单独存储
 *
 */
public class UserProfile {
    private static SharedPreferences prefs = null;

    /**
     * Synchronized so concurrent first calls create the preferences object only once; later calls
     * return the cached instance.
     */
    private static synchronized SharedPreferences getPrefs() {
        if (null == prefs) {
            prefs = ServiceWindowSDK.getAppContext().getSharedPreferences("servicewindow", Context.MODE_PRIVATE);
        }
        return prefs;
    }


    public static String getValue(final String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // commit() writes to disk before returning; its success flag is dropped.
        getPrefs().edit().putString(key, value).commit();
    }

    public static void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).commit();
    }

    public static long getLong(String key, long value) {
        return getPrefs().getLong(key, value);
    }
}
