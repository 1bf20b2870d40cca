/*
 * Reports page load errors as a tracking event from the page-finish stage of the webview
 * middleware chain, then always passes control to the next middleware. When a WebError is present,
 * it collects the error code, the description (an empty string when absent) and, when both the
 * context and its webview exist, the current and original URLs.
 */
package com.quarevan.financial.webview.middleware;

import androidx.collection.ArrayMap;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;

/**
 * wcb webview 错误上报
 */
public class ErrorReporterMiddleware implements IOnWebViewPageFinish {
    @Override
    public void onPageFinished(WacWebViewContext context, WebError webError, Stop stop, Next next) {
        if (webError != null) {
            ArrayMap<String, String> params = new ArrayMap<>();

            // Concatenating with an empty string turns the numeric code into text, because the map
            // holds only strings.
            params.put("lc_error_code", webError.getErrorCode() + "");
            params.put("lc_error_msg", webError.getDescription() == null ? "" : webError.getDescription().toString());

            if (context != null) {
                if (context.getWebView() != null) {
                    params.put("lc_current_url", context.getWebView().getCurrentUrl());
                    params.put("lc_willLoad_url", context.getWebView().getOriginalUrl());
                }
            }

            SkylineHelper.trackEvent("finance_wcb_web_error", params);
        }

        next.proceed();
    }
}
