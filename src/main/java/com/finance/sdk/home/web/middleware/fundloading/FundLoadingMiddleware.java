/*
 * Shows a loading overlay over web pages whose URL host is in the fund host list. The overlay goes
 * away when the page finishes, when page script calls the closeLoading bridge, on timeout, or when
 * the web view is destroyed. On creation, checkAndInsert inflates the overlay into the webview
 * container and uses showFundLoading to pick the fund look or the common look. It then records the
 * overlay, pushes the host on mFundHostStack and starts a 3 or 5 second timer. Every removal goes
 * through remove, which cancels the timer, hides the overlay and drops its entry. Hosts that need
 * global loading keep the overlay past page finish.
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

import unnamed.Advanceable;
import unnamed.AppContext;
import unnamed.DelayedTask;
import unnamed.JsBridgePlugin;
import unnamed.JsCallHandler;
import unnamed.PageFinishedListener;
import unnamed.Router2;
import unnamed.Stoppable;
import com.android.wacai.webview.exception.WebError;
import unnamed.WebViewContract;
import unnamed.WebViewDestroyListener;
import unnamed.WebViewHost;
import unnamed.WebViewListener;
import unnamed.WebViewState;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import androidx.collection.ArrayMap;

public final class FundLoadingMiddleware extends JsBridgePlugin implements WebViewListener, PageFinishedListener, WebViewDestroyListener {

    /**
     * Host names compared case-insensitively in isFundHost; the list is set once in the
     * constructor.
     */
    private final String[] mFundHosts;

    /**
     * Paths that have already shown the fund look under show-once mode. Entries are never removed,
     * so each path shows it at most once per middleware.
     */
    private final Set<String> mFundPaths;

    /**
     * Overlay and global flag per host; an entry lives from checkAndInsert until remove.
     */
    private final Map<WebViewHost, FundLoadingInfo> mHostFundLoadingInfoMap;

    /**
     * Timeout subscription per host, disposed and dropped by remove so that a pending timer
     * doesn't fire after removal.
     */
    private final Map<WebViewHost, Disposable> mDisposableTimerMap;

    /**
     * Fund hosts in creation order. Only onWebViewDestroy takes a host out, so the stack also
     * holds hosts whose overlay is already gone.
     */
    private final Stack<WebViewHost> mFundHostStack;

    private final DataSource mDataSource;

    /**
     * Pairs the overlay view with whether the page URL qualified for global loading, which keeps
     * the overlay in place through page finish.
     */
    public static final class FundLoadingInfo {
        private final View loadingView;

        private final boolean needGlobalLoading;

        public FundLoadingInfo(View loadingView, boolean needGlobalLoading) {
            // Fails fast with NullPointerException on a null view.
            loadingView.getClass();
            this.loadingView = loadingView;
            this.needGlobalLoading = needGlobalLoading;
        }

        public final View getLoadingView() {
            return loadingView;
        }

        public final boolean getNeedGlobalLoading() {
            return needGlobalLoading;
        }
    }

    @Override
    public boolean allowDestroyCallback() {
        return false;
    }

    /**
     * Page JavaScript calls the closeLoading bridge to take the overlay away early.
     */
    @Override
    public String getBridgeName() {
        return "closeLoading";
    }

    @Override
    public JsCallHandler getJsCallHandler() {
        return new JsCallHandler() {
            @Override
            public final void handle(WebViewState webViewState, JSONObject jsonObject, DelayedTask delayedTask) {
                if (webViewState == null) {
                    return;
                }
                // Any call, whatever its JSON payload, removes this host's overlay.
                remove(webViewState.host.getHost());
            }
        };
    }

    @Override
    public void onPageFinished(WebViewState webViewState, WebError error, Stoppable stoppable, Advanceable advanceable) {
        stoppable.getClass();
        advanceable.getClass();
        // Advances the chain before doing its own work, so later listeners run even when this one
        // returns early.
        advanceable.next();
        if (webViewState == null) {
            return;
        }
        WebViewContract host = webViewState.host;
        FundLoadingInfo fundLoadingInfo = mHostFundLoadingInfoMap.get(host.getHost());
        // With no recorded overlay, remove only clears a timer. With global loading, the overlay
        // stays until the bridge call or the timeout.
        if (fundLoadingInfo == null || !fundLoadingInfo.getNeedGlobalLoading()) {
            remove(host.getHost());
        }
    }

    @Override
    public void onWebViewCreate(WebViewState webViewState, Stoppable stoppable, Advanceable advanceable) {
        stoppable.getClass();
        advanceable.getClass();
        advanceable.next();
        if (webViewState == null) {
            return;
        }
        WebViewContract host = webViewState.host;
        if (host == null || host.getHost() == null) {
            return;
        }
        // The refresh is asynchronous, so checkAndInsert below still decides this page with the
        // config already loaded.
        mDataSource.pullLatestConfig();
        WebViewHost webHost = host.getHost();
        webHost.getClass();
        checkAndInsert(host, webHost);
    }

    @Override
    public void onWebViewDestroy(WebViewState webViewState, Stoppable stoppable) {
        stoppable.getClass();
        if (webViewState == null) {
            return;
        }
        WebViewContract host = webViewState.host;
        remove(host.getHost());
        // Only here does a host leave the stack, so hadFundPage stops counting it.
        mFundHostStack.remove(host.getHost());
    }

    private final void checkAndInsert(WebViewContract host, WebViewHost fragment) {
        if (host == null) {
            return;
        }
        String originalUrl = host.getOriginalUrl();
        if (TextUtils.isEmpty(originalUrl)) {
            return;
        }
        Uri uri = Uri.parse(originalUrl);
        // The host part of the URL decides whether any overlay appears; the path of the same URL
        // decides the fund look.
        Uri hostUri = Uri.parse(originalUrl);
        hostUri.getClass();
        if (isFundHost(hostUri.getHost())) {
            final View loadingView = View.inflate(host.getContext(), R.layout.wcb_fund_loading_layout, (ViewGroup) null);

            uri.getClass();
            // Must run before the push below; otherwise hadFundPage would see this very page and
            // the fund look would never show.
            boolean showFundLoading = showFundLoading(uri.getPath());

            View fundLoadingContainer = loadingView.findViewById(R.id.v_fund_loading_container);
            fundLoadingContainer.getClass();
            // Exactly one of the two containers is visible: the fund look when showFundLoading is
            // true, the common look otherwise.
            fundLoadingContainer.setVisibility(showFundLoading ? View.VISIBLE : View.GONE);
            View commonLoadingContainer = loadingView.findViewById(R.id.v_common_loading_container);
            commonLoadingContainer.getClass();
            commonLoadingContainer.setVisibility(!showFundLoading ? View.VISIBLE : View.GONE);
            // A WebViewHost that isn't a WacWebViewFragment throws ClassCastException here.
            WacWebViewFragment webViewFragment = (WacWebViewFragment) fragment;
            final WebViewHost webHost = webViewFragment;
            ((ViewGroup) webViewFragment.getWindowRootView().findViewById(com.android.lanrovan.webview.R.id.webview_container)).addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Decided by matching the full original URL against the config's path prefixes.
            boolean needGlobalLoading = needGlobalLoading(host);
            mHostFundLoadingInfoMap.put(webViewFragment, new FundLoadingInfo(loadingView, needGlobalLoading));
            mFundHostStack.push(webViewFragment);
            /* 超时后自动移除loading */
            long delay = needGlobalLoading ? 5L : 3L;
            Scheduler scheduler = Schedulers.computation();
            Router2.checkNotNull(TimeUnit.SECONDS, "unit is null");
            Router2.checkNotNull(scheduler, "scheduler is null");
            // The timer counts on the computation scheduler and calls remove on the main thread
            // after 5 seconds for global loading, 3 otherwise. Errors are swallowed by
            // IgnoreErrorConsumer.
            Disposable timerDisposable = Observable.timer(Math.max(delay, 0L), TimeUnit.SECONDS, scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                public final void accept(Long it) {
                    remove(webHost);
                }

                @Override
                public void accept(Object object) { accept((Long) object); }
            }, IgnoreErrorConsumer.INSTANCE, Functions.EMPTY_ACTION);
            // Keyed by the same fragment object as the overlay map, so remove finds both.
            mDisposableTimerMap.put(webViewFragment, timerDisposable);
        }
    }

    private final boolean isFundHost(String host) {
        for (String fundHost : mFundHosts) {
            // A null entry matches only a null host; otherwise case is ignored, so an upper-case
            // host still matches.
            if (fundHost == null ? host == null : fundHost.equalsIgnoreCase(host)) {
                return true;
            }
        }
        return false;
    }

    private final boolean needGlobalLoading(WebViewContract webViewHost) {
        if (webViewHost == null) {
            return false;
        }
        return mDataSource.canShowGlobal(webViewHost.getOriginalUrl());
    }

    private final void remove(WebViewHost fragment) {
        if (fragment == null) {
            return;
        }
        // The timer goes first, so a pending timeout can't call remove again afterwards.
        Disposable timerDisposable = mDisposableTimerMap.get(fragment);
        if (timerDisposable != null) {
            if (!timerDisposable.isDisposed()) {
                timerDisposable.dispose();
            }
            mDisposableTimerMap.remove(fragment);
        }
        WacWebViewFragment webViewFragment = (WacWebViewFragment) fragment;
        // When the activity is gone the view is left alone and only the map entry is dropped.
        if (webViewFragment.isActivityGone()) {
            mHostFundLoadingInfoMap.remove(fragment);
        } else {
            FundLoadingInfo fundLoadingInfo = mHostFundLoadingInfoMap.get(fragment);
            if (fundLoadingInfo == null) {
                return;
            }
            ViewGroup container = (ViewGroup) webViewFragment.getWindowRootView().findViewById(com.android.lanrovan.webview.R.id.webview_container);
            if (container != null) {
                View loadingView = fundLoadingInfo.getLoadingView();
                // The overlay is hidden with GONE rather than detached, and only while it still
                // sits in this container.
                if (loadingView.getParent() == container) {
                    fundLoadingInfo.getLoadingView().setVisibility(View.GONE);
                }
            }

            mHostFundLoadingInfoMap.remove(fragment);
        }
    }

    /**
     * Show type 0 never shows the fund look. Type 1 shows it unless a fund page is already
     * stacked. Type 2 also needs an unseen path and records it. Any other type gives false.
     * Example in type 2 with no fund page: the first /a returns true, and a second /a returns
     * false.
     */
    private final boolean showFundLoading(String path) {
        if (mDataSource.isNotShow()) {
            return false;
        }
        boolean hadFundPage = hadFundPage();
        if (mDataSource.isShowAlways()) {
            return !hadFundPage;
        }
        if (mDataSource.isShowOnce()) {
            if (hadFundPage) {
                return false;
            }
            // A null path is counted as the empty string.
            if (path == null) {
                path = "";
            }
            if (!mFundPaths.contains(path)) {
                mFundPaths.add(path);
                return true;
            }
        }
        return false;
    }

    /**
     * Scans from the top of the stack down. Returns true if any host still has a holder whose
     * original URL has a fund host; a missing holder, contract or URL is skipped.
     */
    private final boolean hadFundPage() {
        if (mFundHostStack.isEmpty()) {
            return false;
        }
        int i = mFundHostStack.size();
        while (--i >= 0) {
            WebViewHost host = mFundHostStack.get(i);
            host.getClass();

            // Each stacked host is cast to WacWebViewFragment, as in checkAndInsert.
            WebViewState webViewHolder = ((WacWebViewFragment) host).getWebViewHolder();
            if (webViewHolder == null) {
                continue;
            }
            WebViewContract webViewHost = webViewHolder.host;
            if (webViewHost == null) {
                continue;
            }
            String originalUrl = webViewHost.getOriginalUrl();
            if (TextUtils.isEmpty(originalUrl)) {
                continue;
            }
            Uri uri = Uri.parse(originalUrl);
            uri.getClass();
            if (isFundHost(uri.getHost())) {
                return true;
            }
        }
        return false;
    }

    public FundLoadingMiddleware() {
        // Throws NullPointerException if the app context or its config is missing, before any
        // field is set.
        AppContext appContext = AppContext.getInstance();
        appContext.getClass();
        appContext.getConfig().getClass();
        mFundHosts = new String[]{"invest.example"};
        mFundPaths = new HashSet<>();
        // ArrayMap compares keys by equals; every put and remove uses the same fragment reference.
        mHostFundLoadingInfoMap = new ArrayMap();
        mDisposableTimerMap = new ArrayMap();
        mFundHostStack = new Stack<>();
        mDataSource = new DataSource();
    }
}
