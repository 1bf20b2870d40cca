package com.lanrovan.wacwebview;

import android.view.View;

class WvBaseWebFragment$1
  implements View.OnClickListener
{
  final WvBaseWebFragment fragment;

  WvBaseWebFragment$1(WvBaseWebFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View v)
  {
    if (null != this.fragment.webView) {
      this.fragment.webView.reload();
    }
  }
}
