package com.quarevan.financial.financesdk;

import android.app.Activity;
import android.content.Intent;

/** The finance SDK's web pages: they open in the web view SDK's screen, which reads the page from "from_url". */
public final class FinanceWebViewSDK {
    private static final String WEB_VIEW_ACTIVITY = "com.android.lanrovan.webview.app.WacWebViewActivity";

    private FinanceWebViewSDK() {
    }

    public static Intent createWebViewIntent(Activity activity, String url) {
        return new Intent().setClassName(activity, WEB_VIEW_ACTIVITY).putExtra("from_url", url);
    }
}
