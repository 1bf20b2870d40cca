/*
 * Keeps a few home-screen flags and one string in the app's default SharedPreferences behind
 * static getters and setters. Every call goes through one lazily created instance, so AppContext
 * must already hold a context when any method is first used.
 */
package com.finance.sdk.home.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import unnamed.AppContext;

public final class SpUtil {

    /**
     * Key under which setHomeScbData and getHomeScbData store their string; getHomeScbData returns
     * null until something is stored.
     */
    private static final String KEY_DISPLAY_SECONDS = "KEY_DISPLAY_SECONDS";
    private static final String KEY_HAD_LOGIN_OPERATION = "KEY_HAD_LOGIN_OPERATION";

    private static final String KEY_HIDE_ASSET_AMOUNT = "KEY_HIDE_ASSET_AMOUNT";

    private final SharedPreferences sp;

    private SpUtil() {
        sp = PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().getContext());
    }

    private static SpUtil getInstance() {
        return SpUtilInstance.instance;
    }

    public static boolean hadLoginOperation() {
        return getInstance().getBool(KEY_HAD_LOGIN_OPERATION, false);
    }

    public static void setHadLoginOperation(boolean hadLogin) {
        getInstance().putBool(KEY_HAD_LOGIN_OPERATION, hadLogin);
    }

    /**
     * Defaults to true, so amounts start hidden until the user turns them on.
     */
    public static boolean isHideAssetAmount() {
        return getInstance().getBool(KEY_HIDE_ASSET_AMOUNT, true);
    }

    public static void setHideAssetAmount(boolean isHide) {
        getInstance().putBool(KEY_HIDE_ASSET_AMOUNT, isHide);
    }

    public static void setHomeScbData(String data) {
        getInstance().putString(KEY_DISPLAY_SECONDS, data);
    }

    public static String getHomeScbData() {
        return getInstance().getString(KEY_DISPLAY_SECONDS, null);
    }

    private boolean getBool(String key, boolean defaultVal) {
        return sp.getBoolean(key, defaultVal);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after sees the new value.
     */
    private void putBool(String key, boolean val) {
        sp.edit().putBoolean(key, val).apply();
    }


    private long getLong(String key, long defaultVal) {
        return sp.getLong(key, defaultVal);
    }

    private void putLong(String key, long val) {
        sp.edit().putLong(key, val).apply();
    }

    private String getString(String key, String defaultVal) {
        return sp.getString(key, defaultVal);
    }

    private void putString(String key, String val) {
        sp.edit().putString(key, val).apply();
    }

    /**
     * The JVM initialises this holder class, and with it the single SpUtil, on the first
     * getInstance call, exactly once even across threads.
     */
    public static final class SpUtilInstance {
        private static final SpUtil instance = new SpUtil();

        private SpUtilInstance() {
        }
    }

}
