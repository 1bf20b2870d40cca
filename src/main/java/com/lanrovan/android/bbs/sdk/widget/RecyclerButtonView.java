package com.lanrovan.android.bbs.sdk.widget;

import com.lanrovan.android.bbs.lib.noprofession.system.BBSSharedPreferencesUtils;

/**
 * The forum tab's buttons: when the tips and the classes buttons were last tapped, which the tab
 * badge counts new items from.
 */
public class RecyclerButtonView {
    private static final String KEY_TIPS_CLICK = "bbs_last_tips_click_time";
    private static final String KEY_CLASS_CLICK = "bbs_last_class_click_time";

    public static long getLastTipsClickTime() {
        return BBSSharedPreferencesUtils.getLong(KEY_TIPS_CLICK, 0L);
    }

    public static long getLastClassClickTime() {
        return BBSSharedPreferencesUtils.getLong(KEY_CLASS_CLICK, 0L);
    }
}
