package com.lanrovan.android.bbs.lib.profession.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Heard by the pages showing a question when an answer to it (its tid) has been posted. */
public abstract class BBSQuestionNewAnswerBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.lanrovan.android.bbs.QUESTION_NEW_ANSWER";
    public static final String KEY_TID = "tid";

    public static void notifyNewAnswer(Context context, String tid) {
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName()).putExtra(KEY_TID, tid));
    }
}
