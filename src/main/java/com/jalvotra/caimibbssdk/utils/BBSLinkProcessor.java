/*
 * Handles links whose host is "threadReply" by starting BBSPostActivity with page type 3 and the
 * link's tid and repquote values. Any other host is ignored, and null is returned in every case.
 */
package com.jalvotra.caimibbssdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalvotra.caimibbssdk.app.activity.BBSPostActivity;
import com.lanrovan.lib.link.Processor;
import com.lanrovan.lib.link.result.ResultData;

public class BBSLinkProcessor implements Processor {
    public BBSLinkProcessor() {

    }

    @Override
    public ResultData process(Context context, String link, Object obj) {
        Uri uri = Uri.parse(link);
        String host = uri.getHost();
        if ("threadReply".equalsIgnoreCase(host)) {
            // A missing query parameter becomes a null extra.
            String threadId = uri.getQueryParameter("tid");
            String repquote = uri.getQueryParameter("repquote");
            Intent intent = new Intent(context, BBSPostActivity.class);
            intent.putExtra("page_type", 3);
            intent.putExtra("thread_repquote_id", repquote);
            intent.putExtra("thread_weibo_id", threadId);
            context.startActivity(intent);
            return null;
        }
        return null;
    }

}
