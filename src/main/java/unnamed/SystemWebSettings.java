package unnamed;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The settings of a system WebView (SystemWebViewImpl.getSetting).
 */
public final class SystemWebSettings implements SettingsWrapper {
    public final WebView webView;
    /** Where the page cache goes; the WebView keeps its HTTP cache itself. */
    public String cachePath;

    public SystemWebSettings(WebView webView) {
        this.webView = webView;
    }

    /** The container's usual settings: storage, overview layout, mixed content, default cache. */
    public void applyDefaults() {
        WebSettings s = webView.getSettings();
        s.setDomStorageEnabled(true);
        s.setLoadWithOverviewMode(true);
        s.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        s.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    public void setCachePath(String path) {
        cachePath = path;
    }
}
