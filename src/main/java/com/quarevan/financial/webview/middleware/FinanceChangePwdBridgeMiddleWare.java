/*
 * Registers a JavaScript bridge named changePwd; when a page calls it, the handler reads the
 * webview's context and current URL and then closes the host. If the current URL contains
 * change_pwd_h5, it first opens the home link with index=3, carrying a ClearUserInfoEvent built
 * from the password-out-of-date string. The request data and the response callback are not used,
 * so the page gets no reply.
 */
package com.quarevan.financial.webview.middleware;

import android.content.Context;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.WebViewHost;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.middleware.BridgeMiddleWare;
import com.quarevan.financial.R;
import com.quarevan.financial.financesdk.event.ClearUserInfoEvent;
import com.lanrovan.lib.link.UrlDistributorHelper;

import org.json.JSONObject;

public class FinanceChangePwdBridgeMiddleWare extends BridgeMiddleWare {
    @Override
    public JsCallHandler getJsCallHandler() {
        return new JsCallHandler() {
            @Override
            public void handle(WacWebViewContext context, JSONObject data, JsResponseCallback callback) {
                changePwd(context.getWebView().getContext(), context.getWebView().getCurrentUrl(), context.getHost());
            }
        };
    }

    /**
     * Being static, this method needs no bridge instance. host.close() runs in every case, even
     * for a null URL, while the redirect happens only for a matching URL.
     */
    public static void changePwd(Context context, String currentUrl, WebViewHost host) {
        if (currentUrl != null && currentUrl.contains("change_pwd_h5")) {
            UrlDistributorHelper.openUrl(context, "wacaifinance://home?index=3", new ClearUserInfoEvent(context.getString(R.string.wcb_pwd_outOfDate)));
        }
        host.close();
    }

    @Override
    public boolean allowDestroyCallback() {
        return false;
    }

    @Override
    public String getBridgeName() {
        return "changePwd";
    }
}
