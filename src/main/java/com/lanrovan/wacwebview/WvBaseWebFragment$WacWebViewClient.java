package com.lanrovan.wacwebview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.wacwebview.jsbridge.client.WebJsViewClient;

import javax.net.ssl.SSLException;

public class WvBaseWebFragment$WacWebViewClient extends WebJsViewClient
{
  private boolean pageStarted;
  final WvBaseWebFragment fragment;

  protected WvBaseWebFragment$WacWebViewClient(WvBaseWebFragment fragment)
  {
    super();
    this.fragment = fragment;
  }

  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    this.fragment.requestedUrl = url;
    boolean handle = true;
    try
    {
      if (!this.fragment.handleUrl(view, url.trim())) {
        view.loadUrl(url, this.fragment.getHeaders());
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      handle = false;
    }

    return handle;
  }

  public void onPageStarted(WebView webView, String url, Bitmap bitmap)
  {
    super.onPageStarted(webView, url, bitmap);
    this.fragment.pageUrl = url;
    this.fragment.showLoadingDefault();
    this.pageStarted = true;
  }

  public void onPageFinished(WebView webView, String url)
  {
    if (!this.pageStarted)
    {
      if (this.fragment.isErrorShowing()) {
        WvBaseWebFragment.validateUrl(this.fragment, this.fragment.getString(R.string.wv_txtNetworkError));
      }
    }
    else
    {
      super.onPageFinished(webView, url);

      if (webView != null)
      {
        WvBaseWebFragment.validateUrl(this.fragment, webView.getTitle());
        webView.loadUrl("javascript:try{document.getElementById('closeHome').setAttribute(\"href\",\"example://close\");}catch (error) {}");
        webView.loadUrl("javascript:try{window.web.close(document.getElementById('closeHome').tagName);}catch (error) {}");
      }

      if (this.fragment.loadFailed) {
        WvBaseWebFragment.validateUrl(this.fragment, this.fragment.getString(R.string.wv_txtNetworkError));
      } else {
        this.fragment.hideErrorView();
      }

      this.pageStarted = false;
      this.fragment.loadFailed = false;
    }
  }

  public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError)
  {
    super.onReceivedSslError(webView, sslErrorHandler, sslError);
    SDKManager.getInstance().getErrorReporter().report(new SSLException(this.fragment.pageUrl));
    this.fragment.hideLoading();
    this.fragment.loadFailed = true;
    this.fragment.showErrorView();
  }

  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    super.onReceivedError(view, errorCode, description, failingUrl);
    Log.print(TAG, "onReceivedError errorCode = " + errorCode + ", description = " + description + ", failingUrl = " + failingUrl);
    this.fragment.hideLoading();
    this.fragment.loadFailed = true;
    this.fragment.showErrorView();
  }
}
