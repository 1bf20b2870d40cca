package com.quarevan.financial.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.middleware.BridgeMiddleWare;
import com.quarevan.financial.R;
import com.quarevan.financial.financesdk.event.ClearUserInfoEvent;
import com.lanrovan.lib.link.UrlDistributorHelper;

import org.json.JSONObject;

/**
 * Handles the "changePwd" bridge call.
 */
public class FinanceChangePwdBridgeMiddleWare extends BridgeMiddleWare {
    @Override
    public JsCallHandler getJsCallHandler() {
        return new JsCallHandler() {
            @Override
            public void handle(WacWebViewContext context, JSONObject data, JsResponseCallback callback) {
                // Only a current URL containing "change_pwd_h5" opens the home route at index 3
                // with a ClearUserInfoEvent. The host is closed in every case, even when the URL
                // is null or doesn't match.
                String currentUrl = context.getWebView().getCurrentUrl();

                if (currentUrl != null && currentUrl.contains("change_pwd_h5")) {
                    UrlDistributorHelper.openUrl(context.getWebView().getContext(), "wacaifinance://home?index=3", new ClearUserInfoEvent(context.getWebView().getContext().getString(R.string.wcb_pwd_outOfDate)));
                }
                context.getHost().close();
            }
        };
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
