/*
 * Answers IWebviewInterface queries from the view registered in CurrentWebView. getPageUrl reports
 * its address, and reloadPage reloads it when the requested URL matches. If the page has no
 * current URL yet, the reload is parked in ReloadMiddleware and run on the next error-free page
 * finish. A URL interception or the view's destroy drops it.
 */
package com.android.wacai.webview;

import android.text.TextUtils;

import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewDestroy;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.SimpleUrlLoadMiddleware;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.android.trinityinterface.IWebviewInterface;

public class PlanckWebViewInterfaceImpl implements IWebviewInterface {
    private ReloadMiddleware reloadMiddleware = new ReloadMiddleware();

    @Override
    public String getPageUrl() {
        // Prefers the start URL, then the current URL. It gives "" when neither is set or no view
        // is registered.
        IWacWebView view = CurrentWebView.getInstance().getView();
        if (view != null) {
            String startUrl = view.getStartUrl();
            if (!TextUtils.isEmpty(startUrl)) {
                return startUrl;
            }
            String currentUrl = view.getCurrentUrl();
            if (!TextUtils.isEmpty(currentUrl)) {
                return currentUrl;
            }
        }
        return "";
    }

    @Override
    public void reloadPage(String url) {
        IWacWebView webView = CurrentWebView.getInstance().getView();
        // Compares against getPageUrl, so the start URL wins. For example, with start "a" and
        // current "b", reloadPage("b") does nothing.
        if (webView != null && TextUtils.equals(getPageUrl(), url)) {
            if (!TextUtils.isEmpty(webView.getCurrentUrl())) {
                webView.reload();
            } else {
                // Page not loaded yet: reload once it has finished loading.
                reloadMiddleware.setPendingReload(() -> {
                    // The view may have been torn down before the page finished, so the host is
                    // rechecked when the task runs.
                    if (!webView.getHost().isDestroyed())
                        webView.reload();
                });
            }
        }
    }

    public static class ReloadMiddleware extends SimpleUrlLoadMiddleware implements IOnWebViewDestroy, IOnWebViewPageFinish {
        /**
         * Only one reload is held; a later setPendingReload replaces an earlier one.
         */
        private Runnable pendingReload;

        public void setPendingReload(Runnable pendingReload) {
            this.pendingReload = pendingReload;
        }

        @Override
        public void onWebViewDestroy(WacWebViewContext context, Stop stop) {
            pendingReload = null;
        }

        @Override
        public void onPageFinished(WacWebViewContext context, WebError error, Stop stop, Next next) {
            if (error != null) {
                next.proceed();
                return;
            }
            try {
                synchronized (this) {
                    if (pendingReload != null) {
                        pendingReload.run();
                        pendingReload = null;
                    }
                }
            } finally {
                next.proceed();
            }
        }

        @Override
        public boolean shouldInterceptUrl(WacWebViewContext context, String url) {
            pendingReload = null;
            return false;
        }
    }
}
