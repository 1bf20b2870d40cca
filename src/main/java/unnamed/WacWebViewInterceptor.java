/*
 * Page-lifecycle plugin that mirrors loading state into the host fragment's UI. It shows loading
 * on start, pushes progress to the loading view, and sets the nav title. Start, title and finish
 * hand control to the next plugin through the chain; progress and destroy do not.
 */
package unnamed;

import com.android.wacai.webview.exception.WebError;

import android.text.TextUtils;

import com.android.lanrovan.webview.app.WacWebViewFragment;

public final class WacWebViewInterceptor extends WebViewClient2 implements PageFinishedListener, WebViewDestroyListener {

    @Override
    public final void onPageStarted(WebViewState state, String url, TimestampRequestListener request, PageChain chain) {
        ((WacWebViewFragment) state.host.getHost()).showLoading();
        // next is called after showLoading, so later plugins run with the loading view already
        // shown.
        chain.next();
    }

    @Override
    public final void onProgressChanged(WebViewState state, int progress, ServiceActionRouter progressCallback) {
        WebViewContract host = state.host;
        // Progress is skipped for the blank asset start page, and when the fragment has no loading
        // view.
        if (!TextUtils.equals("file:///android_asset/blank.html", host.getStartUrl()) && ((WacWebViewFragment) host.getHost()).getLoadingView() != null) {
            ((WacWebViewFragment) host.getHost()).getLoadingView().setProgress(progress);
        }
    }

    @Override
    public final void onReceivedTitle(WebViewState state, String title, PageChain chain) {
        // Placeholder titles are dropped, so the nav bar keeps its previous title.
        if (!TextUtils.equals(title, "blank.html") && !TextUtils.equals(title, "about:blank")) {
            ((WacWebViewFragment) state.host.getHost()).getNavBar().setTitle(title);
        }

        chain.next();
    }

    @Override
    public final void onPageFinished(WebViewState state, WebError error, final Stoppable webView, final Advanceable pluginChain) {
        ((PageChain) pluginChain).next();
    }

    @Override
    public final void onWebViewDestroy(WebViewState state, Stoppable webView) {
    }
}
