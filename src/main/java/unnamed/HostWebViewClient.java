/*
 * Web-view client that stores each started page's URL on the view, and passes page-finished events
 * to the base class only while the host fragment is alive and the controller returns false.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.android.lanrovan.webview.webview.SystemWebViewImpl;

public final class HostWebViewClient extends BrowserWebViewClient {
   public final SystemWebViewImpl webView;

   public HostWebViewClient(SystemWebViewImpl impl, WebViewState state) {
      super(state);
      this.webView = impl;
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      SystemWebViewImpl impl = this.webView;
      // When the controller's check returns true, the base onPageFinished is skipped.
      if((!((WacWebViewFragment)impl.getHost()).isActivityGone()) && (!((WebViewController)impl.controller).onPageStarted(impl, url))) {
         super.onPageFinished(view, url);
      }

   }

   @Override
   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      this.webView.startUrl = url;
   }
}
