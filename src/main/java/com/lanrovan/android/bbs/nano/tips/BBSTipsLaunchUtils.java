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

    /** The question tid; preview asks for it to be shown only for reading (from the answer being written). */
    public static void openTipsDetail(Activity activity, String tid, boolean preview) {
        BBSLibLaunchUtils.openUrl(activity, Uri.parse("nt://sdk-bbs2/question-detail").buildUpon()
                .appendQueryParameter("tid", tid)
                .appendQueryParameter("preview", String.valueOf(preview)).build().toString());
    }
}
