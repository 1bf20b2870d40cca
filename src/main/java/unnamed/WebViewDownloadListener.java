/*
 * Opens web view downloads by sending the URL to an external viewer through the host activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.android.lanrovan.webview.webview.SystemWebViewImpl;

public final class WebViewDownloadListener implements DownloadListener {
    public final SystemWebViewImpl mWebView;

    public WebViewDownloadListener(SystemWebViewImpl webView) {
        this.mWebView = webView;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        SystemWebViewImpl webView = this.mWebView;
        try {
            // The host must be a WacWebViewFragment. A failed cast or a missing handling app is
            // caught and ignored, so the download quietly does not start.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            ((WacWebViewFragment) webView.getHost()).getHostActivity().startActivity(intent);
        } catch (Exception e) {
        }
    }
}
