package com.quarevan.financial.financesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * What the finance pages remember between launches: which ad popups a user has seen and when the
 * last one was shown.
 */
public final class FinanceSdkCache {
    private static final String FILE = "finance_sdk_cache";

    private FinanceSdkCache() {
    }

    private static SharedPreferences prefs() {
        return SDKManager.getInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void setPopupShown(long userId, int popupId) {
        prefs().edit().putBoolean("popup_shown_" + userId + "_" + popupId, true).apply();
    }

    public static boolean isPopupShown(long userId, int popupId) {
        return prefs().getBoolean("popup_shown_" + userId + "_" + popupId, false);
    }

    public static void setLastPopupTime(String userId, long time) {
        prefs().edit().putLong("last_popup_time_" + userId, time).apply();
    }
}
