/*
 * Overlays a loading view on web pages whose original URL host is in a fixed host list, then hides
 * it when the page finishes, when a timer fires, when the page calls the "closeLoading" JS bridge,
 * or when the web view is destroyed. On web view creation, checkAndInsert inflates the layout and
 * uses the data source's display mode to choose between a fund-specific container and a common
 * one. It adds the overlay to the web container, records it per host, pushes the host on a stack
 * and starts a timeout timer. Every removal path goes through remove, which cancels the host's
 * timer and hides and forgets its overlay. The host stack outlives the overlays, and the
 * fund-specific loading is suppressed while an earlier fund page is still open.
 */
package com.finance.sdk.home.web.middleware.fundloading;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.finance.sdk.home.R;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import com.android.wacai.webview.exception.WebError;
import unnamed.WebViewState;
import unnamed.WebViewListener;
import unnamed.WebViewDestroyListener;
import unnamed.PageFinishedListener;
import unnamed.Advanceable;
import unnamed.JsBridgePlugin;
import unnamed.JsCallHandler;
import unnamed.PageNavigator;
import unnamed.WebViewContract;
import unnamed.Stoppable;
import unnamed.DelayedTask;
import unnamed.WebViewHost;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import androidx.collection.ArrayMap;

public final class FundLoadingMiddleware2
        extends JsBridgePlugin
        implements WebViewListener, PageFinishedListener, WebViewDestroyListener {

    /**
     * Supplies the display mode (not show, always, once) and, per URL, whether global loading
     * applies; its config is refreshed on every web view creation.
     */
    private final DataSource mDataSource;

    private final String[] mFundHosts;
    /**
     * Paths that have already shown the fund loading in show-once mode; nothing here clears it, so
     * each path shows it at most once per instance, and a null path is stored as "".
     */
    private final Set<String> mFundPaths;
    /**
     * Holds an entry from checkAndInsert until remove; a host with no entry has no overlay to
     * hide.
     */
    private final Map<WebViewHost, FundLoadingInfo> mHostFundLoadingInfoMap;
    /**
     * Pending timeout per host, kept so remove can cancel it before it fires.
     */
    private final Map<WebViewHost, Disposable> mDisposableTimerMap;
    /**
     * Fund hosts in creation order; entries leave only on web view destroy, not when the overlay
     * is hidden.
     */
    private final Stack<WebViewHost> mFundHostStack;

    public FundLoadingMiddleware2() {
        this.mFundHosts = new String[]{
                "fund.example"
        };
        this.mFundPaths = new HashSet<>();
        this.mHostFundLoadingInfoMap = new ArrayMap<>();
        this.mDisposableTimerMap = new ArrayMap<>();
        this.mFundHostStack = new Stack<>();
        this.mDataSource = new DataSource();

    }

    @Override
    public String getBridgeName() {
        return "closeLoading";
    }

    @Override
    public JsCallHandler getJsCallHandler() {
        // Calls from the page to the "closeLoading" bridge hide that page's overlay.
        return this::closeFromJs;
    }

    @Override
    public void onWebViewCreate(WebViewState webContext, Stoppable stoppable, Advanceable advanceable) {
        // The chain is advanced first, so the early returns below never block other listeners.
        advanceable.next();
        if (webContext == null) {
            return;
        }
        WebViewContract webViewHolder = webContext.host;
        if (webViewHolder == null || webViewHolder.getHost() == null) {
            return;
        }
        // The latest config is requested before showFundLoading and needGlobalLoading read it.
        this.mDataSource.pullLatestConfig();
        checkAndInsert(webViewHolder, webViewHolder.getHost());
    }

    @Override
    public void onPageFinished(WebViewState webContext, WebError pageState, Stoppable stoppable, Advanceable advanceable) {
        advanceable.next();
        if (webContext == null) {
            return;
        }
        WebViewContract webViewHolder = webContext.host;
        FundLoadingInfo info = this.mHostFundLoadingInfoMap.get(webViewHolder.getHost());
        // Pages flagged for global loading keep the overlay after they finish, until the 5-second
        // timer or a JS close; all others hide it now.
        if (info == null || !info.needGlobalLoading) {
            this.remove(webViewHolder.getHost());
        }
    }

    @Override
    public void onWebViewDestroy(WebViewState webContext, Stoppable stoppable) {
        if (webContext == null) {
            return;
        }
        WebViewContract webViewHolder = webContext.host;
        this.remove(webViewHolder.getHost());
        // Dropping the host from the stack stops hadFundPage from counting it for later pages.
        this.mFundHostStack.remove(webViewHolder.getHost());
    }

    @Override
    public boolean allowDestroyCallback() {
        return false;
    }

    /**
     * The JSON payload and callback are ignored; the call only hides the calling page's overlay.
     */
    private void closeFromJs(WebViewState webContext, JSONObject json, DelayedTask callback) {
        if (webContext == null) {
            return;
        }
        WebViewHost host = webContext.host.getHost();
        this.remove(host);
    }

    /**
     * Safe to call repeatedly for the same host. The timer is cancelled first so it cannot call
     * back in later. The host must be a WacWebViewFragment because of the cast.
     */
    private void remove(WebViewHost host) {
        if (host != null) {
            Disposable last = this.mDisposableTimerMap.get(host);
            if (last != null) {
                if (!last.isDisposed()) {
                    last.dispose();
                }
                this.mDisposableTimerMap.remove(host);
            }

            WacWebViewFragment fragment = (WacWebViewFragment) host;
            // With the activity gone, the entry is only forgotten and no views are touched.
            if (fragment.isActivityGone()) {
                this.mHostFundLoadingInfoMap.remove(fragment);
                return;
            }
            FundLoadingInfo info = this.mHostFundLoadingInfoMap.get(fragment);
            if (info != null) {
                ViewGroup webContainer = (ViewGroup) fragment.getWindowRootView().findViewById(com.android.lanrovan.webview.R.id.webview_container);
                // The overlay is hidden with GONE, not detached, and only while it is still a
                // child of the container.
                if (webContainer != null && info.loadingView.getParent() == webContainer) {
                    info.loadingView.setVisibility(View.GONE);
                }
                this.mHostFundLoadingInfoMap.remove(fragment);
            }
        }
    }

    /**
     * Example: in always mode the result is true unless a fund page is already on the stack. In
     * once mode with no fund page open, path "/a" first gives true and is recorded, and a later
     * "/a" gives false. Any other mode gives false.
     */
    private boolean showFundLoading(String path) {
        if (this.mDataSource.isNotShow()) {
            return false;
        } else {
            boolean hadFundPage = this.hadFundPage();
            if (this.mDataSource.isShowAlways()) {
                return !hadFundPage;
            } else if (this.mDataSource.isShowOnce()) {
                if (hadFundPage) {
                    return false;
                } else {
                    if (path == null) {
                        path = "";
                    }
                    if (!this.mFundPaths.contains(path)) {
                        this.mFundPaths.add(path);
                        return true;
                    }
                }
                return false;
            } else {
                return false;
            }
        }
    }

    /**
     * Walks the stack from newest to oldest, skipping entries without a holder, and returns true
     * at the first whose original URL host is a fund host.
     */
    private boolean hadFundPage() {
        if (this.mFundHostStack.isEmpty()) {
            return false;
        } else {
            for (int i = this.mFundHostStack.size() - 1; i >= 0; --i) {
                WacWebViewFragment fragment = (WacWebViewFragment) this.mFundHostStack.get(i);
                WebViewState webContext = fragment.getWebViewHolder();
                if (webContext == null)
                    continue;
                WebViewContract webViewHolder = webContext.host;
                if (webViewHolder == null)
                    continue;

                String url = webViewHolder.getOriginalUrl();
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    if (this.isFundHost(uri.getHost())) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    /**
     * Case-insensitive exact match, so "FUND.example" matches; a null host matches nothing,
     * because equalsIgnoreCase(null) is false.
     */
    private boolean isFundHost(String host) {
        String[] fundHosts = this.mFundHosts;
        int count = fundHosts.length;

        for (int i = 0; i < count; ++i) {
            String fundHost = fundHosts[i];
            if (fundHost.equalsIgnoreCase(host)) {
                return true;
            }
        }

        return false;
    }

    private boolean needGlobalLoading(WebViewContract webViewHolder) {
        if (webViewHolder == null) {
            return false;
        }
        // A null holder never gets global loading.
        return this.mDataSource.canShowGlobal(webViewHolder.getOriginalUrl());
    }

    /**
     * Pages with an empty original URL or a non-fund host get no overlay, no stack entry and no
     * timer.
     */
    private void checkAndInsert(WebViewContract webViewHolder, WebViewHost host) {
        if (webViewHolder == null) {
            return;
        }
        String url = webViewHolder.getOriginalUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Uri uri = Uri.parse(url);
        if (!this.isFundHost(uri.getHost())) {
            return;
        }
        View loadingView = View.inflate(webViewHolder.getContext(), R.layout.wcb_fund_loading_layout, null);
        // Exactly one of the two containers is visible: the fund one when showFundLoading is true,
        // the common one otherwise.
        boolean showFundLoading = this.showFundLoading(uri.getPath());
        loadingView.findViewById(R.id.v_fund_loading_container).setVisibility(showFundLoading ? View.VISIBLE : View.GONE);
        loadingView.findViewById(R.id.v_common_loading_container).setVisibility(!showFundLoading ? View.VISIBLE : View.GONE);
        WacWebViewFragment fragment = (WacWebViewFragment) host;
        ViewGroup webContainer = (ViewGroup) fragment.getWindowRootView().findViewById(com.android.lanrovan.webview.R.id.webview_container);
        // The overlay fills the web container and is added after its existing children.
        webContainer.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        boolean needGlobalLoading = this.needGlobalLoading(webViewHolder);
        this.mHostFundLoadingInfoMap.put(fragment, new FundLoadingInfo(loadingView, needGlobalLoading));
        // The push comes after showFundLoading, so the page being created never counts as an
        // earlier fund page for itself.
        this.mFundHostStack.push(fragment);
        // hide the loading view after a timeout even if the page never finishes
        long delay = needGlobalLoading ? 5L : 3L;
        Scheduler scheduler = Schedulers.computation();
        PageNavigator.requireNonNull(TimeUnit.SECONDS, "unit is null");
        PageNavigator.requireNonNull(scheduler, "scheduler is null");
        // The timer ticks on the computation scheduler, and its result is observed on the main
        // thread so remove touches views on the UI thread. Storing the Disposable replaces any
        // earlier one for this host without cancelling it.
        this.mDisposableTimerMap.put(fragment, Observable.timer(Math.max(delay, 0L), TimeUnit.SECONDS, scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> onDelayElapsed(this, fragment, aLong), FundLoadingMiddleware2::ignoreError, Functions.EMPTY_ACTION));
    }

    /**
     * Runs on the main thread once the delay elapses, and hides the overlay even if the page never
     * finished.
     */
    public static void onDelayElapsed(FundLoadingMiddleware2 middleware, WebViewHost host, Long aLong) {
        middleware.remove(host);
    }

    /**
     * Passing an error handler keeps RxJava from raising OnErrorNotImplementedException; timer
     * errors are dropped.
     */
    public static void ignoreError(Throwable throwable) {
    }

    public static final class FundLoadingInfo {
        final View loadingView;
        /**
         * Keeps the overlay past page finish and lengthens the timeout from 3 to 5 seconds.
         */
        final boolean needGlobalLoading;

        private FundLoadingInfo(View loadingView, boolean needGlobalLoading) {
            this.loadingView = loadingView;
            this.needGlobalLoading = needGlobalLoading;
        }
    }
}
