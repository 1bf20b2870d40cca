/*
 * Applies a stored geolocation permission to the web view each time a URL is handled, and reports
 * the single setting key it depends on.
 */
package unnamed;

import com.android.lanrovan.webview.webview.SystemWebViewImpl;

public final class GeolocationPermissionHandler implements SettingKeyProvider, UrlHandler {
    public final SettingKey      permission;

    public final DefaultSettings permissionStore;

    public GeolocationPermissionHandler(DefaultSettings permissionStore, SettingKey permission) {
        this.permissionStore = permissionStore;
        this.permission = permission;
    }

    @Override
    public boolean handle(WebViewState webView, String url, Stoppable stoppable) {
        SettingsWrapper wrapper = webView.host.getSetting();
        // The stored value is unboxed, so it must be a non-null Boolean.
        boolean enabled = (Boolean) permissionStore.getValue(permission);
        // Works only when the settings wrapper is SystemWebSettings backed by SystemWebViewImpl;
        // any other type throws ClassCastException.
        SystemWebViewImpl systemWebView = (SystemWebViewImpl) ((SystemWebSettings) wrapper).webView;
        systemWebView.getSettings().setGeolocationEnabled(enabled);
        // The value is also recorded on the view itself, beside the WebSettings flag.
        systemWebView.geolocationEnabled.set(enabled);

        return false;
    }

    @Override
    public SettingKey[] settingKeys() {
        return new SettingKey[] { permission };
    }
}
