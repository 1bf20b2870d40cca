/*
 * Loads the URL from EXTRA_URL in a WebView with JavaScript enabled and shows EXTRA_TITLE in the
 * toolbar, with a toast when the URL or the intent is missing. The back key walks the WebView
 * history and finishes the screen once none remains.
 */
package com.quarevan.financial.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Toast;

import com.quarevan.financial.R;
import com.quarevan.financial.widget.Toolbar;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import unnamed.WebViewClientAdapter;

public class WebViewAct extends BaseActivity {
    public WebView webView;
    public Toolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_webview);
        webView = findViewById(R.id.wv);
        toolbar = findViewById(R.id.toolbar);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        // File access stays enabled, but pages loaded from file URLs get no access to other file
        // URLs or other origins.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.setWebViewClient(new WebViewClientAdapter(this, 2));
        Intent intent = this.getIntent();
        if (intent != null) {
            String uri = intent.getStringExtra(EXTRA_URL);
            if (!TextUtils.isEmpty(uri)) {
                // The URL goes to the analytics SDK's JS hook first, then to the WebView itself.
                JSHookAop.loadUrl(webView, uri);
                webView.loadUrl(uri);
            } else
                Toast.makeText(this, "url为空！", Toast.LENGTH_SHORT).show();
            // The title is set even when the URL was empty; a missing extra passes null.
            String title = intent.getStringExtra(EXTRA_TITLE);
            toolbar.setTitle(title);
        } else {
            Toast.makeText(this, "Intent为空！", Toast.LENGTH_SHORT).show();
        }
    }

    static final String EXTRA_URL = "EXTRA_URL";
    static final String EXTRA_TITLE = "EXTRA_TITLE";

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: history goes back one page if possible, otherwise the activity
        // finishes.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                WebViewAct.this.finish();
                return true;
            }
        }
        // All other keys get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
