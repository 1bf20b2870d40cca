package com.lanrovan.android.bbs.lib.profession.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Heard by the pages showing an answer when a comment on it has been posted. */
public abstract class BBSAnswerNewCommentBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.lanrovan.android.bbs.ANSWER_NEW_COMMENT";
    public static final String KEY_TID = "tid";
    public static final String KEY_REPLY_ID = "replyId";
    public static final String KEY_CONTENT = "content";

    public static void notifyNewComment(Context context, String tid, String replyId, String content) {
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName()).putExtra(KEY_TID, tid)
                .putExtra(KEY_REPLY_ID, replyId).putExtra(KEY_CONTENT, content));
    }
}
