/*
 * Hook installed through IWacWebView.setRequestInterceptor that may supply a WebResourceResponse,
 * given either a full request or a bare URL.
 */
package com.android.wacai.webview.config;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.android.wacai.webview.IWacWebView;

public interface IRequestInterceptor {

    WebResourceResponse shouldInterceptRequest(IWacWebView wacWebView, WebResourceRequest request);

    WebResourceResponse shouldInterceptRequest(IWacWebView wacWebView, String url);
}
