package com.quarevan.financial;

import android.content.Context;

import com.lanrovan.android.configsdk.ScheduleConfigSDK;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.extension.app.AppContextStatic;

/** Starts the app's SDKs; FinanceApp.onCreate reaches init(Context) by reflection. */
public final class SdkInitHelperNew {
    private static Context appContext;

    private SdkInitHelperNew() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        // the in-house SDKs (SDKManager and those built on it) read the app's context from here
        AppContextStatic.setContext(appContext);
        // the host's market channel and app id (platform 41, as Frame.platform) for the in-house SDKs
        SDKManager.getInstance().init("", 41);
        // module storage (downloads, bundles) lives under the config SDK's folders
        ScheduleConfigSDK.init(appContext);
    }
}
