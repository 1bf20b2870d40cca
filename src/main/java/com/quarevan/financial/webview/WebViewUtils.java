/*
 * Web view helpers. handleUrl intercepts URLs that signal re-login or token failure.
 * buildCommonQuery joins login tokens and device details into an ampersand-separated query string.
 * Each pair comes from buildQueryParam, which encodes the value and drops empty pairs.
 */
package com.quarevan.financial.webview;

import android.net.Uri;
import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.helper.WebViewHelper;
import com.quarevan.financial.financesdk.FinanceSDK;
import com.jalvotra.financessdk.manager.FinanceLinkManager;
import com.lanrovan.android.financelib.tools.DeviceUtils;
import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * Description: WebView的公共工具类
 */

public final class WebViewUtils {

    public static final String TAG = "WebViewUtils";

    private static final String vendor = "xiaomi".toLowerCase();

    /**
     * Returns true when the URL was handled, and re-login is checked before token failure. Any
     * other URL, or any exception while parsing or dispatching, gives false.
     */
    public static boolean handleUrl(WacWebViewContext wacWebViewContext, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        try {
            Uri uri = Uri.parse(url);
            // The substring test covers the whole URL, so relogin in the path or query matches,
            // but only for a host FinanceLinkManager trusts.
            if (url.contains("relogin") && FinanceLinkManager.isTrustedHost(uri)) {
                WebViewHelper.reLogin(wacWebViewContext);
                return true;
            }


            String mnFailure = uri.getQueryParameter("token_failure");
            // Only the exact value 1 triggers: ?token_failure=1 calls onTokenFailure with the web
            // view's context, while 0 or a missing parameter does not.
            if ("1".equals(mnFailure)) {
                FinanceSDK.getFinanceCallbackWrap().onTokenFailure(wacWebViewContext.getWebView().getContext());
                return true;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String buildCommonQuery() {
        StringBuilder builder = new StringBuilder();

        // Tokens are added only when logged in, each followed by an ampersand because the fixed
        // device parameters always come after them.
        if (SDKManager.getInstance().getHostInfoExtractor().isLogin()) {
            String accessToken = SDKManager.getInstance().getHostInfoExtractor().getAccessToken();
            String refreshToken = SDKManager.getInstance().getHostInfoExtractor().getRefreshToken();

            if (!TextUtils.isEmpty(accessToken)) {
                builder.append(buildQueryParam("access_token", accessToken));
                builder.append("&");
            }

            if (!TextUtils.isEmpty(refreshToken)) {
                builder.append(buildQueryParam("refresh_token", refreshToken));
                builder.append("&");
            }
        }

        //增加mobilecode渠道号device id网络类型参数
        builder.append(buildQueryParam("platform", SDKManager.getInstance().getPlatform())).append("&")
                .append(buildQueryParam("version", SDKManager.getInstance().getAppVersion())).append("&")
                .append(buildQueryParam("appVer", SDKManager.getInstance().getAppVersion())).append("&")
                .append(buildQueryParam("sdkVersion", getSdkVersion())).append("&")
                .append(buildQueryParam("mc", SDKManager.getInstance().getMc())).append("&")
                .append(buildQueryParam("deviceId", SDKManager.getInstance().getDeviceId())).append("&")
                .append(buildQueryParam("netType", DeviceUtils.getNetType()));
        // An empty device value still leaves its separator, e.g. an empty mc gives
        // sdkVersion=internal-2.1.0&&deviceId=...; version and appVer both carry the app version.
        return builder.toString();
    }


    public static String getSdkVersion() {
        return "internal-2.1.0";
    }


    /**
     * Returns key=value with the value percent-encoded by Uri.encode, e.g. ("mc", "a b") gives
     * mc=a%20b. It returns empty text when the key or value is null or either one is empty.
     */
    public static String buildQueryParam(String key, Object value) {
        if (value == null || key == null) {
            return "";
        }
        // Any object is accepted and converted with toString, so numbers work as values.
        String v = value.toString();

        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(v)) {
            return key + "=" + Uri.encode(v);
        }
        return "";
    }

}
