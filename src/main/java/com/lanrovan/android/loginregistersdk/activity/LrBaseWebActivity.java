package com.lanrovan.android.loginregistersdk.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.lanrovan.android.loginregistersdk.R;

/** A screen showing one web page in the SDK's title bar: the subclass sets up the web view and gives the url. */
public abstract class LrBaseWebActivity extends LrBaseActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lr_act_web);
        webView = (WebView) findViewById(R.id.lr_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        configureWebView(webView);
        String url = buildLoginUrl();
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    public abstract String buildLoginUrl();

    public abstract void configureWebView(WebView webView);

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
