/*
 * On every URL load, turns on the host's pull-to-refresh only when the URL's pullRefresh query
 * parameter parses to 1, and turns it off otherwise.
 */
package com.quarevan.financial.webview.middleware;

import android.net.Uri;
import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewUrlLoad;
import com.android.wacai.webview.middleware.Stop;

public class PullToRefreshMiddleWare implements IOnWebViewUrlLoad {
    @Override
    public boolean onUrlLoad(WacWebViewContext wacWebViewContext, String url, Stop stop) {
        Uri uri = Uri.parse(url);
        boolean pullRefresh = false;
        try {
            // getQueryParameter throws on an opaque URI such as "mailto:x". The empty catch turns
            // that into refresh off as well.
            String pullRefreshString = uri.getQueryParameter("pullRefresh");
            if (!TextUtils.isEmpty(pullRefreshString)) {
                // "01" also parses to 1. A non-numeric value such as "yes" makes parseInt throw,
                // which is swallowed and leaves refresh off.
                if (Integer.parseInt(pullRefreshString) == 1) {
                    pullRefresh = true;
                }
            }
        } catch (Exception e) {
        }
        wacWebViewContext.getHost().setRefreshEnabled(pullRefresh);
        return false;
    }
}
