/*
 * Answers web-page geolocation prompts for a SystemWebViewImpl from its shared geolocationEnabled
 * flag instead of asking the user.
 */
package unnamed;

import android.webkit.GeolocationPermissions;

import com.android.lanrovan.webview.webview.SystemWebViewImpl;
import com.android.lanrovan.webview.webview.WacWebChromeClient;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GeolocationChromeClient extends WacWebChromeClient {
   public final SystemWebViewImpl webView;

   public GeolocationChromeClient(SystemWebViewImpl webView, WebViewState viewState) {
      super(viewState);
      this.webView = webView;
   }

   public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
      AtomicBoolean geolocationEnabled = this.webView.geolocationEnabled;
      // The flag is read twice, for allow and for retain, so a change between the reads can make
      // them differ; the parent class still sees the prompt afterwards.
      callback.invoke(origin, geolocationEnabled.get(), geolocationEnabled.get());
      super.onGeolocationPermissionsShowPrompt(origin, callback);
   }
}
