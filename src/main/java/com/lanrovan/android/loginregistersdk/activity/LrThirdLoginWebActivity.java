/*
 * Web-based third-party login screen. initTitleBar reads the login type from the intent, and only
 * type 1 is accepted. buildLoginUrl then assembles the login page URL from the current base-URL
 * host, app and device details, and the current user id. configureWebView installs the chrome and
 * view clients and removes three named JavaScript interfaces from the WebView.
 */
package com.lanrovan.android.loginregistersdk.activity;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.lanrovan.android.loginregistersdk.R;

import unnamed.AppContext;
import unnamed.ApiConfig;
import unnamed.LoginState;
import unnamed.WebViewClientAdapter;
import unnamed.PageName;
import unnamed.ThirdLoginChromeClient;
import unnamed.ToastUtils2;
import unnamed.SdkConfigHelper;
import unnamed.WebViewHost;

@PageName("LrThirdLoginWebActivity")
public class LrThirdLoginWebActivity extends LrBaseWebActivity implements WebViewHost {
    public SdkConfigHelper webHelper;
    public int loginType = -1;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void initTitleBar() {
        super.initTitleBar();

        // A missing extra defaults to type 1. Any other value shows an unsupported toast and
        // leaves loginType at -1, so buildLoginUrl returns null.
        int type = getIntent().getIntExtra("extra_type", 1);
        switch (type) {
            case 1:
                setTitle(R.string.lr_third_tencent);
                loginType = type;
                break;

            default:
                ToastUtils2.showToast(R.string.lr_third_nonsupport);
                break;
        }
    }

    @Override
    public final String buildLoginUrl() {
        if (loginType == 1) {
            AppContext ctx = AppContext.getInstance();
            StringBuilder sb = new StringBuilder();
            Uri uri = Uri.parse(unnamed.FinanceUtils.baseUrl);
            String host = uri.getHost();
            // The login host is chosen by whether the configured base URL's host ends with the
            // staging suffix; any other host gets the HTTPS host on port 443.
            if (host.endsWith("stagingcloud.example")) {
                sb.append("http://www.stagingcloud.example:80");
            } else {
                sb.append("https://www.service.example:443");
            }

            sb.append("/thirdpart/login!doLogin.action?source=qq&phone=1");
            sb.append("&p=").append(ctx.getPlatform());
            sb.append("&a=").append(ctx.getAppVersion());
            String imei = ctx.getDeviceId();
            // The device-id parameter is appended only when a non-empty id is available, so the
            // URL omits "&i=" otherwise.
            if (imei != null && imei.length() > 0) {
                sb.append("&i=").append(imei);
            }

            sb.append("&m=").append(ctx.getMarketChannel());
            sb.append("&skipBinding=1");
            // The current user's uid is appended from the shared login state.
            sb.append("&u=").append(LoginState.instance.userInfo.uid);

            return sb.toString();
        }
        return null;
    }

    @Override
    public final void configureWebView(WebView webView) {
        webHelper = new SdkConfigHelper(webView);
        webView.setWebChromeClient(new ThirdLoginChromeClient(this));
        webView.setWebViewClient(new WebViewClientAdapter(this, 1));
        // Removes these three named JavaScript interfaces, so pages loaded here cannot call them.
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
    }

}
