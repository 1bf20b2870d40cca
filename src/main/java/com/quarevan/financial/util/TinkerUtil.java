/*
 * Builds a WCHotpatchConfig from three boolean builder settings and registers it, with the given
 * Tinker application, through WCTinkerManager.a.
 */
package com.quarevan.financial.util;

import com.tencent.tinker.entry.ApplicationLike;
import com.lanrovan.android.hotpatch.WCHotpatchConfig;
import com.lanrovan.android.hotpatch.WCTinkerManager;

import proguard.annotation.Keep;

/**
 * Keep stops ProGuard from renaming or removing this class and init.
 */
@Keep
public class TinkerUtil {
    @Keep
    public static void init(ApplicationLike tinkerApplication) {
        final WCHotpatchConfig hotpatchConfig = new WCHotpatchConfig.Builder()
                .a(false)
                .c(true)
                .b(false)
                .a();
        WCTinkerManager.a(tinkerApplication, hotpatchConfig);
    }
}
