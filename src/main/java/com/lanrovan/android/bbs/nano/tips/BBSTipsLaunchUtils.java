package com.lanrovan.android.bbs.nano.tips;

import android.app.Activity;
import android.net.Uri;

import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;

/** Q&A pages, opened through the forum's routes (sdk-bbs2/askQuestion, question-detail). */
public class BBSTipsLaunchUtils {

    /** Asking a new question. */
    public static void launchAsk(Activity activity) {
        BBSLibLaunchUtils.openUrl(activity, "nt://sdk-bbs2/askQuestion");
    }
}
