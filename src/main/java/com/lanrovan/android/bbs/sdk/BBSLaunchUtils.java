package com.lanrovan.android.bbs.sdk;

import android.app.Activity;

import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;

/** Forum pages opened through the forum's own routes. */
public class BBSLaunchUtils {

    /** Writing a new post (route sdk-bbs2/post). */
    public static void launchPostThread(Activity activity) {
        BBSLibLaunchUtils.openUrl(activity, "nt://sdk-bbs2/post");
    }

    /** Recently viewed posts (route sdk-bbs2/visit-history). */
    public static void openVisitHistory(Activity activity) {
        BBSLibLaunchUtils.openUrl(activity, "nt://sdk-bbs2/visit-history");
    }
}
