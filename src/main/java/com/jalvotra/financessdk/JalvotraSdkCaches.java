/*
 * Keeps per-user display flags and times in a private shared preferences file. init must run
 * before any other method, since sharedPrefs stays null until then. Keys join a prefix with the
 * user id, and for popups also the URL id. Writes use apply, which saves to disk asynchronously.
 */
package com.jalvotra.financessdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class JalvotraSdkCaches {
    private static SharedPreferences sharedPrefs;

    public static void init(Context context) {
        sharedPrefs = context.getSharedPreferences("finances_sdk_caches", Context.MODE_PRIVATE);
    }

    public static void setGuideShown(String userId, boolean isShown) {
        if (!TextUtils.isEmpty(userId)) {
            sharedPrefs.edit().putBoolean("had_shown_shengxibao_guide_" + userId, isShown).apply();
        }
    }

    /**
     * Example: user "u1" with URL id 7 writes the key user_shown_pop_win_u1_7; an empty or null
     * user id writes nothing.
     */
    public static void setPopWinShown(String userId, int url_id, int isShown){
        if (!TextUtils.isEmpty(userId)) {
            sharedPrefs.edit().putInt("user_shown_pop_win_"+userId+"_"+url_id, isShown).apply();
        }
    }

    /**
     * An empty or null user id returns the caller's default without reading storage.
     */
    public static int getPopWinShown(String userId, int url_id, int defaultShowValue){
        if (!TextUtils.isEmpty(userId)) {
            return sharedPrefs.getInt("user_shown_pop_win_"+userId+"_"+url_id, defaultShowValue);
        } else {
            return defaultShowValue;
        }
    }

    /**
     * An empty or null user id is stored under "noLogin", so all logged-out use shares one
     * last-pop time.
     */
    public static void setLastPopTime(String userId, long currentTime){
        if(TextUtils.isEmpty(userId)){
            userId = "noLogin";
        }
        sharedPrefs.edit().putLong("user_last_pop_time_"+userId, currentTime).apply();
    }

    public static long getLastPopTime(String userId, int defaultTime){
        if(TextUtils.isEmpty(userId)){
            userId = "noLogin";
        }
        return sharedPrefs.getLong("user_last_pop_time_"+userId, defaultTime);
    }
}
