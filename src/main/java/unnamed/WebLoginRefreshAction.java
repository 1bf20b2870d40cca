/*
 * Callback that brings the web view in line with the login state. When logged in, it reloads the
 * current URL with need_login removed, falling back to the original URL when the current one is
 * empty. When logged out, it finishes the host activity only if no page URL is loaded, and
 * otherwise does nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.android.lanrovan.webview.app.WacWebViewFragment;

public final class WebLoginRefreshAction implements VoidCallback {
    public final WebViewState webHelper;

    public WebLoginRefreshAction(WebViewState webHelper) {
        this.webHelper = webHelper;
    }

    @Override
    public final void call() {
        ((ParseUtils) AppContext.getInstance().getAccountService()).getClass();
        if (LoginState.instance.isLoggedIn()) {
            String currentUrl = this.webHelper.host.getCurrentUrl();
            currentUrl = AppUtils4.removeQueryParam(TextUtils.isEmpty(currentUrl) ? this.webHelper.host.getOriginalUrl() : currentUrl, "need_login");
            this.webHelper.host.loadUrl(currentUrl, null);
        } else if (TextUtils.isEmpty(this.webHelper.host.getCurrentUrl())) {
            ((WacWebViewFragment) this.webHelper.host.getHost()).finishActivity();
        }
    }
}
