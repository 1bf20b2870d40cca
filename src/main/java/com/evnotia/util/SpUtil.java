/*
 * Stores two values in the default SharedPreferences of the SDK context: the newest publish time
 * for followed content and the discovery-page exposure count. Static methods use a singleton that
 * a holder class creates on first use. It reads the SDK context at that point, so the context must
 * be ready before the first call. Writes use apply and persist asynchronously.
 */
package com.evnotia.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lanrovan.lib.common.sdk.SDKManager;

public final class SpUtil {

    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SDKManager.getInstance().getContext());


    // region 我的关注最新文章发布时间

    private static final String KEY_MY_ATTENTION_NEWEST_PUBLISH_TIME = "KEY_MY_ATTENTION_NEWEST_PUBLISH_TIME";

    public static void saveNewestPublishTime(long time) {
        getInstance().putLong(KEY_MY_ATTENTION_NEWEST_PUBLISH_TIME, time);
    }

    public static Long getNewestPublishTime() {
        long time = getInstance().getLong(KEY_MY_ATTENTION_NEWEST_PUBLISH_TIME, -1);
        // -1 marks absence, so any stored negative time also reads as null.
        return time < 0 ? null : time;
    }

    // endregion

    // region 社区页面（文章，动态）曝光次数, 内容包括 文章，动态

    private static final String KEY_DISCOVERY_PAGE_POST_EXPOSURE_COUNT = "KEY_DISCOVERY_PAGE_POST_EXPOSURE_COUNT";

    /**
     * 保存曝光次数
     */
    public static void saveExposureCount(int count) {
        // Only a larger count is kept: with 5 stored, saving 3 keeps 5, and after a clear to -1
        // any count of 0 or more is saved.
        if (count > getExposureCount()) {
            getInstance().putInt(KEY_DISCOVERY_PAGE_POST_EXPOSURE_COUNT, count);
        }
    }

    /**
     * 清除曝光次数
     */
    public static void clearExposureCount() {
        // -1 matches the read default.
        getInstance().putInt(KEY_DISCOVERY_PAGE_POST_EXPOSURE_COUNT, -1);
    }

    /**
     * 获取曝光次数
     *
     * @return 曝光次数
     */
    public static int getExposureCount() {
        return getInstance().getInt(KEY_DISCOVERY_PAGE_POST_EXPOSURE_COUNT, -1);
    }

    // endregion

    // region get和set方法

    private void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    private int getInt(String key, int defVal) {
        return preferences.getInt(key, defVal);
    }

    private void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    private long getLong(String key, long defVal) {
        return preferences.getLong(key, defVal);
    }

    // endregion

    private SpUtil() {
    }

    private static final class SpUtilInstance {
        private static final SpUtil INSTANCE = new SpUtil();
    }

    private static SpUtil getInstance() {
        return SpUtilInstance.INSTANCE;
    }
}
