package com.quarevan.financial;

import android.content.Context;

/** Starts the app's SDKs; FinanceApp.onCreate reaches init(Context) by reflection. */
public final class SdkInitHelperNew {
    private static Context appContext;

    private SdkInitHelperNew() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
