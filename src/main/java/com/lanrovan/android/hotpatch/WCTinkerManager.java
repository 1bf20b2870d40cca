package com.lanrovan.android.hotpatch;

import android.util.Log;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.UpgradePatchRetry;

/**
 * Installs Tinker for the app once, as its WCHotpatchConfig says.
 */
public final class WCTinkerManager {
    private static final String TAG = "WCTinkerManager";
    private static boolean installed;

    private WCTinkerManager() {
    }

    /** Installs Tinker for appLike unless config turns hot patching off; later calls do nothing. */
    public static synchronized void a(ApplicationLike appLike, WCHotpatchConfig config) {
        if (installed || appLike == null || config == null || !config.isEnabled()) {
            return;
        }
        UpgradePatchRetry.getInstance(appLike.getApplication()).setRetryEnable(config.isRetryUpgrade());
        TinkerInstaller.install(appLike);
        installed = true;
        if (config.isDebug()) {
            Log.d(TAG, "tinker installed");
        }
    }
}
