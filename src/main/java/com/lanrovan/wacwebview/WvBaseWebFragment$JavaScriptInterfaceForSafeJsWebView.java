package com.lanrovan.wacwebview;

import android.webkit.WebView;

import com.lanrovan.wacwebview.jsbridge.bean.CallbackBean;

public class WvBaseWebFragment$JavaScriptInterfaceForSafeJsWebView
{
  public static void handleMessageFromJs(WebView view, String callbackId, String jsFileName, String funcName, String param, String packageNames)
  {
    if (((view instanceof WvJsBridgeWebView)) &&
      (((WvJsBridgeWebView)view).getJsBridge() != null)) {
      ((WvJsBridgeWebView)view).getJsBridge().dispatchCallback(new CallbackBean(callbackId, jsFileName, funcName, param, packageNames));
    }
  }
}
