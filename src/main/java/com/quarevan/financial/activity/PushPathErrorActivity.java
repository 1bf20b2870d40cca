/*
 * Shows an update page in the base web view with the title hidden, appending GlobalHelper's common
 * parameters to a fixed URL.
 */
package com.quarevan.financial.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.jalvotra.financessdk.app.activity.OldWebViewActivity;
import com.quarevan.financial.util.GlobalHelper;

public class PushPathErrorActivity
  extends OldWebViewActivity
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    hideTitle();
  }
  
  @Override
  protected String prepareUrl()
  {
    return "http://common.example/update.htm?" + GlobalHelper.buildCommonParams();
  }
  
  @Override
  protected void onWebPageStarted(WebView view, String url, Bitmap favicon)
  {
    super.onWebPageStarted(view, url, favicon);
    // a "close" fragment in the page URL sets the close-home flag
    String fragment = Uri.parse(url).getFragment();
    // For example, a page URL ending in #close turns the close-home flag on, while any other
    // fragment or no fragment turns it off; the check repeats at every page start.
    setIsCloseHome(fragment != null && fragment.equals("close"));
  }
  
  @Override
  protected boolean interceptUrlLoad(WebView view, String url)
  {
    boolean handled;
    // mailto: and tel: links go to whatever app handles ACTION_VIEW and count as handled even when
    // no such app exists, so the web view never tries to load them.
    if ((url != null) && ((url.startsWith("mailto:")) || (url.startsWith("tel:"))))
    {
      Intent intent = new Intent();
      intent.setAction("android.intent.action.VIEW");
      intent.setData(Uri.parse(url));
      try
      {
        startActivity(intent);
      }
      catch (ActivityNotFoundException e)
      {
        // no app on the device handles this link
      }
      handled = true;
    }
    else
    {
      handled = super.interceptUrlLoad(view, url);
    }
    return handled;
  }
}
