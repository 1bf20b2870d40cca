/*
 * Keeps a few app flags and timestamps in the default shared preferences through a lazily created
 * singleton, whose static accessors call private get and put helpers. The holder class creates the
 * instance on first access, so SDKManager must already have a context by then, and the preferences
 * object then stays fixed for the process.
 */
package com.quarevan.financial.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lanrovan.lib.common.sdk.SDKManager;

public final class SpUtil {

    private static final String KEY_IS_FIRST_VISIT_ALBUM = "KEY_IS_FIRST_VISIT_ALBUM";
    private static final String KEY_HAD_SHOW_HOME_TIP = "KEY_HAD_SHOW_HOME_TIP";
    private static final String KEY_HAD_SHOW_NEW_FEATURE5_4 = "KEY_HAD_SHOW_NEW_FEATURE5.4";
    private static final String KEY_MY_ATTENTION_NEWEST_PUBLISH_TIME = "KEY_MY_ATTENTION_NEWEST_PUBLISH_TIME";
    private static final String KEY_DISCOVERY_PAGE_BROWSER_TIME = "KEY_DISCOVERY_PAGE_BROWSER_TIME";
    private static final String KEY_NO_WIFI_AUTO_PLAY = "KEY_NO_WIFI_AUTO_PLAY";

    public static boolean isFirstVisitAlbum() {
        // Defaults to true, so a read before any write reports a first visit.
        return instance().getBoolean(KEY_IS_FIRST_VISIT_ALBUM, true);
    }

    public static boolean isNoWifiAutoPlay() {
        return instance().getBoolean(KEY_NO_WIFI_AUTO_PLAY, false);
    }

    public static void setNoWifiAutoPlay(boolean value) {
        instance().putBoolean(KEY_NO_WIFI_AUTO_PLAY, value);
    }


    public static void setFirstVisitAlbum(boolean isFirstVisit) {
        instance().putBoolean(KEY_IS_FIRST_VISIT_ALBUM, isFirstVisit);
    }

    public static void setHadShowHomeTip(boolean hadShow) {
        instance().putBoolean(KEY_HAD_SHOW_HOME_TIP, hadShow);
    }

    public static void setHadShowNewFeature54(boolean hadShow) {
        instance().putBoolean(KEY_HAD_SHOW_NEW_FEATURE5_4, hadShow);
    }

    public static boolean hadShowNewFeature54() {
        return instance().getBoolean(KEY_HAD_SHOW_NEW_FEATURE5_4, false);
    }

    public static Long getMyAttentionNewestPublishTime() {
        // A missing or negative value becomes null: an absent key reads -1 and returns null, while
        // a stored 1500 returns 1500.
        long time = instance().getLong(KEY_MY_ATTENTION_NEWEST_PUBLISH_TIME, -1);
        return time < 0 ? null : time;
    }

    public static void setDiscoveryPageBrowserTime(long publishTime) {
        // Zero and negative times are ignored, so this setter never stores a value below 1.
        if (publishTime < 1) {
            return;
        }
        instance().putLong(KEY_DISCOVERY_PAGE_BROWSER_TIME, publishTime);
    }

    public static long getDiscoveryPageBrowserTime() {
        return instance().getLong(KEY_DISCOVERY_PAGE_BROWSER_TIME, -1);
    }

    public static void clearDiscoveryPageBrowserTime() {
        // Clearing writes -1 instead of removing the key, so the getter returns -1, the same as
        // when nothing was stored.
        instance().putLong(KEY_DISCOVERY_PAGE_BROWSER_TIME, -1);
    }

    /**
     * Initialization-on-demand holder: the JVM creates the instance once, on the first instance()
     * call, without explicit locking.
     */
    private static final class SpUtilInstance {
        private static final SpUtil instance = new SpUtil();
    }

    private static SpUtil instance() {
        return SpUtilInstance.instance;
    }

    private final SharedPreferences prefs;

    private SpUtil() {
        prefs = PreferenceManager.getDefaultSharedPreferences(SDKManager.getInstance().getContext());
    }

    private void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    private boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    private void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    private long getLong(String key, long value) {
        return prefs.getLong(key, value);
    }
}
