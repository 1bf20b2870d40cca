/*
 * Keeps per-user flags in the "creditguard_user_profile" preferences under short string keys. Key
 * "3" holds a comma-joined list of user ids that clearProfile preserves while wiping the rest.
 * recordDailyOpen tracks today's date and an open count to schedule or cancel the local push. init
 * must run before any call that touches the preferences.
 */
package com.lanrovan.android.creditguardsdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.android.creditguardsdk.receiver.CgLocalPushManager;
import com.lanrovan.android.creditguardsdk.utils.DateTime;
import com.lanrovan.android.creditguardsdk.utils.SharedPreferencesCompat;
import com.lanrovan.android.creditguardsdk.utils.StorageUtils;

import java.util.Date;

/**
 * 与用户相关的数据
 */
public final class CgUserProfile {

    private static Context appContext;

    private CgUserProfile() {
    }

    /**
     * User 42 with key "foo" gives "42_foo"; with no host callback it gives "-1_foo".
     */
    public static String getUserKey(String key) {
        return String.valueOf(CgApplication.getCallback().getUserId()) + "_" + key;
    }

    public static void init(Context ctx) {
        appContext = ctx.getApplicationContext();
    }

    /**
     * Clear profile, keeping the stored data.
     */
    public static void clearProfile() {
        // Read before clearing; an Android editor applies clear() before its puts, so key "3"
        // survives with its old value.
        String storedUser = getStoredData();
        commit(getEditor().clear().putString("3", storedUser));
    }

    private static SharedPreferences getPrefs() {
        return appContext.getSharedPreferences("creditguard_user_profile", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    private static void commit(SharedPreferences.Editor editor) {
        SharedPreferencesCompat.apply(editor);
    }

    private static String getStoredData() {
        return getPrefs().getString("3", "");
    }

    public static void updateStoredData() {
        long userId = CgApplication.getCallback().getUserId();
        String oldStored = getStoredData();
        // Adds the current user's id to the comma-joined list.
        String newStored = StorageUtils.appendWithComma(oldStored, String.valueOf(userId));
        commit(getEditor().putString("3", newStored));
    }

    /**
     * 是否显示引导页
     */
    public static boolean isGuideShown() {
        // Key "-1"; false until setGuideShown stores true.
        return getPrefs().getBoolean("-1", false);
    }

    /**
     * 是否显示引导页
     */
    public static void setGuideShown(boolean isShown) {
        commit(getEditor().putBoolean("-1", isShown));
    }

    /**
     * 是否接受免责声明
     *
     * @return true如果接受免责声明
     */
    public static boolean hasAcceptedTerms() {
        // Key "5"; nothing here sets it back to false except clearProfile.
        return getPrefs().getBoolean("5", false);
    }

    /**
     * 接受免责声明
     */
    public static void markAcceptedTerms() {
        commit(getEditor().putBoolean("5", true));
    }

    /**
     * 记录用户每天的访问次数
     */
    public static void recordDailyOpen(boolean isOnResume) {
        SharedPreferences prefs = getPrefs();
        // Key "1" holds the last date seen as "MM-dd"; if it was "03-14" and today is "03-15", the
        // count resets to 0.
        String dateFlag = prefs.getString("1", "");
        String dateStr = DateTime.formatDate("MM-dd", new Date());
        if (!dateStr.equalsIgnoreCase(dateFlag)) {
            commit(prefs.edit().putString("1", dateStr));
            setDailyCount(0);
        }
        int dailyCount = getDailyCount();

        // A resume counts an open and cancels the push. Any other call schedules the push only if
        // there has been no open today, e.g. a first non-resume call of the day with count 0.
        if (isOnResume) {
            // Pre-increment, so the stored value is the new count.
            setDailyCount(++dailyCount);
            CgLocalPushManager.cancelAddPush();
        } else if (dailyCount == 0) {
            CgLocalPushManager.scheduleAddPush();
        }
    }

    private static int getDailyCount() {
        // Key "2"; 0 when never stored.
        return getPrefs().getInt("2", 0);
    }

    private static void setDailyCount(int dailyCount) {
        commit(getEditor().putInt("2", dailyCount));
    }

    /**
     * 是否响应推送
     */
    public static boolean isPushEnabled() {
        return getPrefs().getBoolean("4", false);
    }

    /**
     * 是否开启推送
     */
    public static void setPushEnabled(boolean enabled) {
        commit(getEditor().putBoolean("4", enabled));
    }

}
