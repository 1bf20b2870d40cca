package com.jalvotra.caimibbssdk;

import android.webkit.WebView;

/**
 * Gets a first look at each URL a forum web page is about to load.
 */
public interface UrlIntercepter {
    /** True when the URL was handled here and the WebView must not load it. */
    boolean shouldOverrideUrl(WebView view, String url);
}
