/*
 * Keeps an ordered list of weak references to each webview created through this middleware and
 * uses that order when a payment result page finishes loading. On such a page, the webview
 * registered just before the current one is told to go back, and the host's back press is set to
 * close the host. Destroy removes the destroyed webview and any already-cleared entries, so the
 * list keeps the remaining webviews in creation order.
 */
package com.quarevan.financial.webview.middleware;

import com.android.wacai.webview.IWacWebView;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.IOnWebViewDestroy;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Func0;

/**
 * 支付结果页加载完成后，让前一个 webview 回退，并让返回键直接关闭当前页面
 */

public class FinancePaySuccessMiddleWare implements IOnWebViewCreate, IOnWebViewDestroy, IOnWebViewPageFinish {
    /**
     * Weak references keep this list from holding webviews alive; entries are appended in creation
     * order.
     */
    private List<WeakReference<IWacWebView>> webViews = new ArrayList<>();

    @Override
    public void onWebViewCreate(WacWebViewContext context, Stop stop, Next next) {
        WeakReference<IWacWebView> weakReference = new WeakReference<>(context.getWebView());
        webViews.add(weakReference);
        next.proceed();
    }

    @Override
    public void onWebViewDestroy(WacWebViewContext context, Stop stop) {
        Iterator<WeakReference<IWacWebView>> iterator = webViews.iterator();
        while (iterator.hasNext()) {
            WeakReference<IWacWebView> next = iterator.next();
            // Example: with the list [A, cleared, B], destroying B leaves [A].
            if (next.get() == null || next.get() == context.getWebView()) {
                iterator.remove();
            }
        }
    }

    @Override
    public void onPageFinished(final WacWebViewContext context, WebError webError, Stop stop, Next next) {
        String currentUrl = context.getWebView().getCurrentUrl();

        // 让前一个webview回退
        if (currentUrl != null && currentUrl.contains("/finance/h5/pay-ret.action")) {
            int index = -1;
            // Scans the whole list, so the last match wins. Example: with [A, B] and B on the
            // result page, index becomes 0 and A goes back. If the current webview is first or
            // absent, index stays below 0 and nothing goes back.
            for (int i = 0; i < webViews.size(); i++) {
                if (webViews.get(i).get() == context.getWebView()) {
                    index = i - 1;
                }
            }
            if (index >= 0 && index < webViews.size()) {
                // The referent is checked because the webview may already have been collected.
                if (webViews.get(index).get() != null) {
                    webViews.get(index).get().goBack();
                }
            }
        }

        // 返回键直接关闭当前页面
        if (currentUrl != null && currentUrl.contains("/finance/h5/pay-ret.action")) {
            context.getHost().setBackPressHandler(new Func0<Boolean>() {
                @Override
                public Boolean call() {
                    context.getHost().close();
                    return true;
                }
            });
        }

        next.proceed();
    }
}
