package com.lanrovan.android.creditguardsdk.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrovan.android.creditguardsdk.CgConfig;
import com.lanrovan.android.creditguardsdk.utils.UIHelper;
import com.lanrovan.android.creditguardsdk.utils.WLog;

class CgBrowserActivity$CgWebViewClient extends WebViewClient {
    final CgBrowserActivity activity;

    CgBrowserActivity$CgWebViewClient(CgBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
        WLog.log("shouldOverrideUrlLoading", "url = " + url);
        if(!TextUtils.isEmpty(url)) {
            try {
                if(url.endsWith("cg_guardlist") || url.endsWith("cg_guardlist")) {
                    activity.onBackPressed();
                    return true;
                }

                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                if(scheme.contentEquals("lanrovan")) {
                    String method = uri.getHost();
                    if("close".equalsIgnoreCase(method)) {
                        activity.onBackPressed();
                        return true;
                    }
                    else if("guardlist".equals(method)) {
                        activity.hideKeyboard();
                        String failed = uri.getQueryParameter("failed");
                        String pid = uri.getQueryParameter("pid");
                        boolean isFailed = !TextUtils.isEmpty(failed) && Boolean.parseBoolean(failed);
                        boolean succ = !isFailed;
                        if(succ && !TextUtils.isEmpty(pid)) {
                            UIHelper.startRechargeResult(activity, pid);
                            activity.finish();
                        }
                        else
                            activity.onBackPressed();
                        return true;
                    }
                }
                if(!isAppHost(uri.getHost())) {
                    return false;
                }
                final String newUrl = activity.buildUrlWithParams(uri);
                WLog.log("goto " + newUrl + " with " + activity.extraHeaders);
                activity.webView.loadUrl(newUrl, activity.extraHeaders);
                return true;
            } catch (Exception e) {}
        }
        return false;
    }

    /** The card guard's own pages: the hosts of its H5, api and pay addresses. */
    private static boolean isAppHost(String host) {
        for(String url : new String[] {CgConfig.baseUrl, CgConfig.apiUrl, CgConfig.payUrl}) {
            if(host != null && host.equalsIgnoreCase(Uri.parse(url).getHost()))
                return true;
        }
        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        WLog.log("onReceivedError", "errorCode = " + errorCode + ", description = " + description + ", failingUrl = " + failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
