package com.sensorsdata.analytics.android.sdk;

import android.view.View;

/**
 * Stand-in for the old Sensors Analytics SDK entry (the served 0.1.4 modules lack this class): it
 * forwards to the served autotrack helper, which has the same signatures.
 */
public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
