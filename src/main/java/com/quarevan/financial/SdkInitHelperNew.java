package com.quarevan.financial;

import android.content.Context;

import com.lanrovan.android.configsdk.ScheduleConfigSDK;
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
        // module storage (downloads, bundles) lives under the config SDK's folders
        ScheduleConfigSDK.init(appContext);
    }
}
