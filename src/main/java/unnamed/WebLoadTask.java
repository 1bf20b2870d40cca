/*
 * Routes a URL to the web view once a login check passes, with kind choosing between two routes.
 */
package unnamed;

import android.text.TextUtils;

import com.android.lanrovan.webview.app.WacWebViewFragment;

/**
 * 根据kind处理url的加载
 */
public final class WebLoadTask implements VoidCallback {

    public final WebViewState webView;
    public final String url;
    public final LoadCallback callback;

    public final int kind;

    public WebLoadTask(WebViewState webView, String url, LoadCallback callback, int kind) {
        this.kind = kind;
        this.webView = webView;
        this.url = url;
        this.callback = callback;
    }


    @Override
    public final void call() {
        switch (kind) {
            case 0: {
                ParseUtils parseUtils = (ParseUtils) AppContext.getInstance().getParseUtils();
                parseUtils.getClass();
                // When logged out, kind 0 finishes the host activity only if the web view has no
                // current URL, and otherwise does nothing.
                if (LoginState.INSTANCE.isLoggedIn()) {
                    // && binds tighter than ||, so the host loads the URL itself when it is HTTP
                    // with an unsupported scheme, or when it is intercepted; everything else goes
                    // to WebUrlUtil.handleUrl.
                    if (WebUrlUtil.isHttpUrl(this.url) && !WebUrlUtil.isSupportedScheme(this.url) || WebUrlUtil.isInterceptedUrl(this.url)) {
                        this.webView.host.loadUrl(this.url, null);
                    } else {
                        WebUrlUtil.handleUrl(this.webView, this.url, this.callback);
                    }
                } else if (TextUtils.isEmpty(this.webView.host.getCurrentUrl())) {
                    ((WacWebViewFragment) this.webView.host.getHost()).finishActivity();
                }
                break;
            }
            // Every kind other than 0 opens the URL through WebUrlUtil.openUrl when logged in and
            // ignores the call when logged out.
            default: {
                ParseUtils parseUtils = (ParseUtils) AppContext.getInstance().getParseUtils();
                parseUtils.getClass();
                if (LoginState.INSTANCE.isLoggedIn()) {
                    WebUrlUtil.openUrl(this.webView, this.url, this.callback);
                }
            }
        }
    }
}
