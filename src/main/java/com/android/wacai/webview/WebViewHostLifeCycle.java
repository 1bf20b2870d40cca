package com.android.wacai.webview;

/**
 * Host lifecycle points at which pending tasks run.
 */
public enum WebViewHostLifeCycle {
    RESUME,
    DESTROY
}
