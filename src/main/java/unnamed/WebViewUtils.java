/*
 * Static helpers that web view code calls around page loads. They detect relogin and token-failure
 * URLs, send a status to page script, pass the current URL to H5Manager, and build one encoded
 * query parameter.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.jalvotra.financessdk.manager.FinanceLinkManager;

public abstract class WebViewUtils {

    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        "xiaomi".toLowerCase();
    }

    /**
     * Returns true when the URL is handled as an authentication failure. Returns false for empty,
     * unmatched or unparsable URLs, because any exception is printed and swallowed.
     */
    public static boolean handleTokenFailure(WebViewState state, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        try {
            final Uri uri = Uri.parse(url);
            if (url.contains("relogin") && FinanceLinkManager.isTrustedHost(uri)) {
                WebUrlUtil.redirectToLogin(state);
                return true;
            }

            // A token_failure=1 query parameter is always reported as handled. The toast, logout
            // and return to the main activity happen only when defaultBoolHolder has a listener
            // and a user is logged in.
            if ("1".equals(uri.getQueryParameter("token_failure"))) {
                synchronized (FinanceUtils.class) {}
                LockConfig holder = FinanceUtils.defaultBoolHolder;
                Context context = state.host.getContext();
                if (holder.listener != null) {
                    AppContext.getInstance().getParseUtils();
                    if (LoginState.INSTANCE.isLoggedIn()) {
                        FinanceDbManager.getInstance().showErrorToast(context.getString(2131821288));
                        AccountUtils.logout();
                        AbstractSubscriber2.startMainActivity(context);
                    }
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void notifyStatusCallback(Fragment fragment) {
        if (fragment instanceof WacWebViewFragment) {
            WacWebViewFragment wacWebViewFragment = (WacWebViewFragment) fragment;
            if (wacWebViewFragment.isActivityGone()) {
                return;
            }
            WebViewState holder = wacWebViewFragment.getWebViewHolder();
            if (holder != null) {
                WebViewContract webView = holder.host;
                if (webView != null) {
                    // The try/catch inside the script keeps a page that lacks wacClient_callback
                    // from raising a script error.
                    webView.runJs("javascript:try{wacClient_callback({status:0});}catch (error) {}");
                }
            }

        }
    }

    public static void trackCurrentUrl(WebViewState state) {
        if (state != null) {
            final String currentUrl = state.host.getCurrentUrl();
            // Only non-empty http URLs are passed on, and only while the app context is enabled.
            if (!TextUtils.isEmpty(currentUrl) &&
                    WebUrlUtil.isHttpUrl(currentUrl) &&
                    AppContext.getInstance().isEnabled()) {
                H5Manager.INSTANCE.getResource(currentUrl);
            }
        }
    }

    /**
     * Yields "name=value" with the value URI-encoded, or an empty string when the value is null or
     * either part is empty. For example, value "a b" and name "q" give "q=a%20b".
     */
    public static String buildQueryParam(Object value, String paramName) {
        if (value == null) {
            return "";
        }

        String paramValue = value.toString();
        if (TextUtils.isEmpty(paramName) || TextUtils.isEmpty(paramValue)) {
            return "";
        }
        return new StringBuilder().append(paramName).append("=").append(Uri.encode(paramValue)).toString();
    }
}
