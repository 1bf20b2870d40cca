/*
 * Shows a forum page in a web view with back, close and refresh buttons, and closes itself when
 * the page navigates to a URL whose host is "close"; any other URL goes to the parent's URL
 * handling.
 */
package com.jalvotra.financessdk.app.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.jalvotra.financessdk.R;

public class LanrovanForumActivity extends OldWebViewActivity implements View.OnClickListener {

    @Override
    public int getLayoutResId() {
        return R.layout.fin_sdk_bbs_web_view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnClose).setOnClickListener(this);
        findViewById(R.id.btnBbsRefresh).setOnClickListener(this);
    }

    @Override
    protected boolean overrideUrl(WebView view, String url) {
        boolean result = false;
        Uri calimiUrl = Uri.parse(url);
        String host = calimiUrl.getHost();
        boolean isClose = (host != null) && host.equals("close");
        setIsCloseHome(isClose);

        if (getIsCloseHome()) {
            result = true;
            finish();
        } else {
            result = super.overrideUrl(view, url);
        }
        return result;
    }

    @Override
    protected boolean isInterceptForumUrl() {
        return false;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btnClose) {
            finish();
        } else if (viewId == R.id.btnBbsRefresh) {
            mWebView.reload();
        } else if (viewId == R.id.btnBack) {
            onBackPressed();
        } else {
            // Clicks on views other than the three buttons fall through to the parent's click
            // handler.
            super.onClick(v);
        }
    }
}
