/*
 * Web view screen built on OldWebViewActivity that adds back, close and refresh buttons. It treats
 * any URL whose host is "close" as a request to leave the screen.
 */
package com.quarevan.financial.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.jalvotra.financessdk.app.activity.OldWebViewActivity;
import com.quarevan.financial.R;

public class LanrovanForumActivity extends OldWebViewActivity
  implements View.OnClickListener
{
  @Override
  public int getLayoutResId() {
    return R.layout.jalvotra_activity_fortune_forum;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    findViewById(R.id.img_back).setOnClickListener(this);
    findViewById(R.id.img_close).setOnClickListener(this);
    findViewById(R.id.refreshIv).setOnClickListener(this);
  }

  @Override
  protected boolean overrideUrl(WebView view, String url) {
    String host = Uri.parse(url).getHost();
    setIsCloseHome(host != null && host.equals("close"));
    if (getIsCloseHome()) {
      finish();
      return true;
    }
    return super.overrideUrl(view, url);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      // Ids not listed below go to the base class handler.
      default:
        super.onClick(view);
        break;
      case R.id.img_close:
        finish();
        break;
      case R.id.refreshIv:
        mWebView.reload();
        break;
      case R.id.img_back:
        onBackPressed();
    }

  }

  @Override
  protected boolean isInterceptForumUrl() {
    return false;
  }
}
