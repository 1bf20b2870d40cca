package com.lanrovan.wacwebview;

import android.app.Activity;
import android.webkit.WebView;

class WvBaseWebFragment$2 extends WvWebChromeClient
{
  final WvBaseWebFragment fragment;

  WvBaseWebFragment$2(WvBaseWebFragment fragment, Activity activity, String interfaceName, Class interfaceClass)
  {
    super(activity, interfaceName, interfaceClass);
    this.fragment = fragment;
  }

  public void onProgressChanged(WebView view, int newProgress)
  {
    super.onProgressChanged(view, newProgress);
    if ((view != null) && (newProgress >= 100)) {
      this.fragment.hideLoading();
    }
  }
}
