package com.lanrovan.lib.link.quick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrovan.lib.link.EventResult;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.result.IntentResultData;

/**
 * Opens a link as a jump: 1 when a screen was started, 0 when the link was handled without
 * one, -1 when nothing handles it.
 */
public class JumpLink {

    public static int jump(Context context, String url, Object params) {
        EventResult result = UrlDistributor.distribute(context, url, params);
        if (!result.success) {
            return -1;
        }
        if (result.data instanceof IntentResultData && ((IntentResultData) result.data).intent != null) {
            Intent intent = ((IntentResultData) result.data).intent;
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return 1;
        }
        return 0;
    }
}
