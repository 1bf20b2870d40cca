package com.lanrovan.android.bbs.sdk.duiba;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrovan.android.bbs.lib.profession.config.BBSHostConfig;

/** The copper-coin mall, a web page of the forum host, with the member's coins. */
public class CreditActivity extends Activity {
    static final String EXTRA_URL = "url";

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, CreditActivity.class);
        intent.putExtra(EXTRA_URL, BBSHostConfig.getHost() + "/app/credit-mall");
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
