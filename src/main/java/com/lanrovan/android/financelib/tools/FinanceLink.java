package com.lanrovan.android.financelib.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lanrovan.webview.WebViewSDK;

/**
 * Opens a link of the finance pages: a web page in the app's web container, an nt:// route or an
 * app scheme by handing it to the app's own link entry point as a VIEW intent. Returns false when
 * the link is empty or nothing in the app takes it.
 */
public final class FinanceLink {
    private FinanceLink() {
    }

    public static boolean open(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            WebViewSDK.open(context, url.trim());
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Whether the link has anything to open. */
    public static boolean canOpen(String url) {
        return !TextUtils.isEmpty(url);
    }

    public static boolean openUrl(Context context, String url) {
        return open(context, url);
    }

    public static boolean openLink(Context context, String url) {
        return open(context, url);
    }
}
