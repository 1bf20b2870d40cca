package com.android.wacai.webview.middleware;

/**
 * A web view middleware; the IOnWebView* interfaces it implements say which page events it takes.
 */
public interface IMiddleWare {
}
