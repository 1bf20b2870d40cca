/*
 * Stores one string setting, the finance page display seconds, in the default shared preferences
 * through a lazily created singleton. The getter returns null until a value has been set.
 */
package com.mellebex.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lanrovan.lib.common.sdk.SDKManager;

public final class SpUtil {

    public static String getFinancePageDisplaySeconds() {
        return getInstance().getString("KEY_FINANCE_PAGE_DISPLAY_SECONDS", null);
    }

    public static void setFinancePageDisplaySeconds(String seconds) {
        getInstance().putString("KEY_FINANCE_PAGE_DISPLAY_SECONDS", seconds);
    }

    /**
     * Resolved when the singleton is first built, so SDKManager must already hold a context before
     * the first get or set call.
     */
    private final SharedPreferences prefs = PreferenceManager
            .getDefaultSharedPreferences(SDKManager.getInstance().getContext());

    private SpUtil() {
    }

    private static SpUtil getInstance() {
        return SpUtilInstance.instance;
    }

    private void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    private String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    /**
     * The holder idiom defers building the instance, and with it the preferences lookup, until
     * getInstance is first called.
     */
    private static final class SpUtilInstance {

        private static final SpUtil instance = new SpUtil();
    }
}
