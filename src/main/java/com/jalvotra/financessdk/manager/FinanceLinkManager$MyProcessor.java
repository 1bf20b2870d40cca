package com.jalvotra.financessdk.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalvotra.financessdk.UrlDispatchEvent;
import com.jalvotra.financessdk.app.activity.WebBaseActivity;
import com.jalvotra.financessdk.utils.Helper;
import com.lanrovan.lib.link.Processor;
import com.lanrovan.lib.link.result.NilResultData;
import com.lanrovan.lib.link.result.ResultData;

/**
 * 分发http/https及App自有scheme的链接，分发失败时打开升级页面
 */
public class FinanceLinkManager$MyProcessor
        implements Processor {

    /**
     * Only http, https and the four app schemes are dispatched; any other scheme is ignored, and
     * NilResultData is always returned.
     */
    @Override
    public ResultData process(Context context, String rawUrl, Object obj) {
        Uri uri = Uri.parse(rawUrl);
        if (FinanceLinkManager.isHttpScheme(uri.getScheme()) || FinanceLinkManager.isAppScheme(uri.getScheme()))
        {
            // The cast requires an Activity context; a failed cast or dispatch error is caught and
            // opens the update page instead.
            try {
                (new UrlDispatchEvent((Activity) context, rawUrl, true, 30, obj)).dispatch();
            } catch (Exception exception) {
                exception.printStackTrace();
                Intent intent = Helper.createIntent(context, WebBaseActivity.class);
                intent.putExtra("from_url", "http://common.portal.example/update.htm");
                context.startActivity(intent);
            }
        }
        return new NilResultData();
    }
}
