package com.lanrovan.wacwebview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.lanrovan.lib.link.quick.JumpLink;
import com.lanrovan.wacwebview.jsbridge.handler.BaseJsCallHandler;

/**
 * The plain web page fragment: loads "from_url", opens http(s) links in place and hands other
 * schemes (app links) to {@link JumpLink}.
 */
public class WvWebViewFragment extends WvBaseWebFragment {
    /** When set, back on the first page closes the screen instead of staying. */
    private boolean closeOnBack;

    public static WvWebViewFragment newInstance(String url) {
        WvWebViewFragment fragment = new WvWebViewFragment();
        Bundle arguments = new Bundle();
        arguments.putString("from_url", url);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void onWebViewReady(WebView webView) {
        super.onWebViewReady(webView);
        loadUrl(initialUrl);
    }

    /** http(s) loads in this WebView; any other scheme is an app link. */
    @Override
    protected boolean handleUrl(WebView webview, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        return tryJumpLink(getActivity(), uri);
    }

    /** Opens uri as an app link; true when a link processor took it. */
    protected boolean tryJumpLink(Activity activity, Uri uri) {
        return JumpLink.jump(activity, uri.toString(), null) >= 0;
    }

    /** Opens url in a new web screen. */
    protected void startNewWebView(String url) {
        Intent intent = new Intent(getActivity(), WvWebViewActivity.class);
        intent.putExtra(WvWebViewActivity.FROM_URL, url);
        startActivity(intent);
    }

    @Override
    protected BaseJsCallHandler createJsCallHandler(WebView webView) {
        return new BaseJsCallHandler(webView);
    }

    /**
     * Tells the page, as a bridge message, that a screen it opened has returned with resultCode.
     */
    public void notifyJsCallback(int resultCode) {
        if (bridge != null) {
            bridge.sendMessage("{\"resultCode\":" + resultCode + "}");
        }
    }

    public void setCloseOnBack(boolean closeOnBack) {
        this.closeOnBack = closeOnBack;
    }

    @Override
    public boolean handleBackPress() {
        if (closeOnBack && (webView == null || !webView.canGoBack())) {
            return false;
        }
        return super.handleBackPress();
    }
}
