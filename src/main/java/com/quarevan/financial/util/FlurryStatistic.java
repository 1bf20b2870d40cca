/*
 * Wraps the Flurry analytics agent: init sets logging and crash capture once, and each instance
 * brackets a session for its Context with onStart and onEnd.
 */
package com.quarevan.financial.util;

import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.quarevan.financial.Config;

public class FlurryStatistic {
    private Context context;

    public FlurryStatistic(Context context) {
        this.context = context;
    }

    public void onStart() {
        FlurryAgent.onStartSession(this.context);
    }

    public void onEnd() {
        FlurryAgent.onEndSession(this.context);
    }

    public static void init(Context context) {
        // Level 2 is Android's Log.VERBOSE, so debug builds get the most detailed agent output.
        if(Config.isDebug) {
            FlurryAgent.setLogLevel(2);
            FlurryAgent.setLogEnabled(true);
        } else {
            FlurryAgent.setLogEnabled(false);
        }

        FlurryAgent.setCaptureUncaughtExceptions(true);
        // The agent of this version logs events always; it starts through its builder.
        new FlurryAgent.Builder().build(context, "YOUR_FLURRY_API_KEY");
    }
}
