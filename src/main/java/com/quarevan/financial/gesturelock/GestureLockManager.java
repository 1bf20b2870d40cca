/*
 * Keeps per-user gesture-lock state in CacheManager: one saved date string plus numbered settings,
 * all under keys built from the current user's uid. The date helpers compare a stored "yyyy-MM-dd"
 * string with today's. Settings are strings keyed by type, and reads fall back to "0" when nothing
 * is stored.
 */
package com.quarevan.financial.gesturelock;

import com.lanrovan.android.financelib.tools.CacheManager;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class GestureLockManager {
    /**
     * 保存当前日期
     */
    public static void saveTodayDate() {
        CacheManager.put(getStorageKey(), getTodayDate());
    }

    public static void clearSavedDate() {
        CacheManager.put(getStorageKey(), "");
    }

    public static String getSavedDate() {
        return CacheManager.get(getStorageKey(), "");
    }

    /**
     * 判断Cache中是否有当前日期
     */
    public static boolean isSavedDateToday() {
        // A cleared or missing entry reads as "", which never equals today's date, so this returns
        // false.
        return getTodayDate().equals(CacheManager.get(getStorageKey(), ""));
    }

    public static String getStorageKey() {
        // The uid is read on every call, so after the logged-in user changes, every method here
        // addresses that user's entries.
        return "finance_gesture_lock_key_" + SDKManager.getInstance().getUserInfo().getUid();
    }

    public static String getTodayDate() {
        Date date = Calendar.getInstance().getTime();
        // The pattern yields only digits and dashes, so isSavedDateToday matches only an exact
        // same-day string written by saveTodayDate.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return dateFormat.format(date);
    }

    public static boolean isGestureLockEnabled() {
        // Only the string "1" counts as enabled; a missing entry reads as the default "0", which
        // means disabled.
        return "1".equalsIgnoreCase(getSetting(8));
    }

    public static void saveSetting(int settingType, String val) {
        // The type is appended directly to the key: for uid 42 and type 8 the key is
        // "finance_gesture_lock_key_428".
        CacheManager.put(getStorageKey() + settingType, val);
    }

    public static String getSetting(int settingType) {
        return CacheManager.get(getStorageKey() + settingType, "0");
    }

    /**
     * Clears the saved date, switches setting 8 (the one isGestureLockEnabled reads) to "0" and
     * stores an empty string for setting 7.
     */
    public static void resetGestureLock() {
        clearSavedDate();
        saveSetting(8, "0");
        saveSetting(7, "");
    }
}
