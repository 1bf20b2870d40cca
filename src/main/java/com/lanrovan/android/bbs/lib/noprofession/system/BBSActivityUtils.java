package com.lanrovan.android.bbs.lib.noprofession.system;

import android.app.Activity;

/** Activity checks of the forum. */
public class BBSActivityUtils {
    /** False for null and for an activity that is finishing or destroyed. */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
