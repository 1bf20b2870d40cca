/*
 * Holds one URL and the activity that raised it, and routes the URL in a fixed order when dispatch
 * is called. URLs with an HTTP scheme open in a new web view activity, and close-action URLs
 * finish the activity. Any other URL goes to the host's onOpenUrl callback.
 */
package com.quarevan.financial.financesdk.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quarevan.financial.financesdk.FinanceSDK;
import com.quarevan.financial.financesdk.FinanceWebViewSDK;
import com.jalvotra.financessdk.manager.FinanceLinkManager;

import java.security.InvalidParameterException;

public class UrlDispatchEvent {
    public static final String TAG = "UrlDispatchEvent";


    private Activity activity;
    private boolean isForced = false;
    private int requestCode = 0;
    private String url;
    private Object extra;
    private Intent intent;

    public UrlDispatchEvent(Activity activity, String url) {
        this(activity, url, false, 0, null);
    }

    public UrlDispatchEvent(Activity activity, String url, boolean isForced, int requestCode) {
        this(activity, url, isForced, requestCode, null);
    }

    public UrlDispatchEvent(Activity mActivity, String mUrl, boolean forced, int requestCode, Object extra) {
        this.activity = mActivity;
        this.url = mUrl;
        this.isForced = forced;
        this.requestCode = requestCode;
        this.extra = extra;
    }

    protected boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        return !(TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(host));
    }

    public boolean dispatch() throws Exception {
        if (!isValidUrl(url)) {
            throw new InvalidParameterException("url is Illegal");
        }
        url = url.trim();
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String scheme = uri.getScheme();
        if (FinanceLinkManager.isHttpScheme(scheme)) {
            // 新建webView
            intent = FinanceWebViewSDK.createWebViewIntent(activity, url);
            // When no web view intent is produced, an HTTP URL falls through to the close check
            // and then to the callback.
            if (intent != null) {
                activity.startActivity(intent);
                return true;
            }
        }
        if (FinanceLinkManager.isCloseAction(scheme, host)) {
            activity.finish();
            return true;
        }
        // Every path that does not throw returns true, even when the callback does nothing with
        // the URL.
        openInWebView(activity, url);
        return true;
    }

    /**
     * Subclasses can override this to open URLs in another way; by default it forwards them to the
     * callback that FinanceSDK holds.
     */
    protected void openInWebView(Activity activity, String url) {
        FinanceSDK.getFinanceCallbackWrap().onOpenUrl(activity, url);
    }
}
