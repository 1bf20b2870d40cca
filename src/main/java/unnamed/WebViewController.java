/*
 * Drives one web view page. It applies settings, sends each load to JavaScript, to override
 * handlers or to plain navigation, and passes lifecycle events to services matched by the page
 * URL. loadHtml and loadPopup each create a new WebViewState, bind the host fragment and a JS
 * bridge, then chain two asynchronous service dispatches whose results are handled on the main
 * thread. One of these two must run before refreshPage, onActivityResult, onFragmentVisible or
 * destroyWebView, because those read the state they set. The static methods taking a controller
 * expose private fields and steps to other code. mShouldPendLoad ties a login redirect in
 * loadPopup to a blank-page load that is queued when the fragment becomes visible.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.android.lanrovan.webview.webview.SystemWebViewImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public final class WebViewController implements ControllerContract {
    /**
     * Written to type by loadHtml. loadPopup leaves type untouched, so it stays 0 unless loadHtml
     * ran.
     */
    private static final int FROM_HTML = 1;
    private static final String TAG = "Controller";
    private final WebViewContract mWebView;
    /**
     * Request body kept by loadPopup and read back through getData.
     */
    private byte[] data;
    private WebViewHost mWebViewHost;
    private WebViewJsBridge mJsBridge;
    private WebViewState mWacWebViewContext;
    private String mOriginUrl;
    private String mCurrentUrl;
    /**
     * Filled by addCustomHeaders; a later call replaces the value of any key already present.
     */
    private Map<String, String> mCustomHeader = new HashMap();
    private CallbackDispatcher2 mPendingTaskManager;
    private CompositeSubscription mSubList = new CompositeSubscription();
    /**
     * Set when loadPopup sends a logged-out user to login, and cleared by resumePendingLoad.
     */
    private boolean mShouldPendLoad = false;
    private String html;
    private int type;
    /**
     * Ensures that only the first start of the blank page subscribes to the cache in
     * onPageStarted.
     */
    private boolean hadLoad;
    /**
     * Set by requestClearHistory and used up by the next page start that is not the first
     * blank-page start.
     */
    private boolean mPendClearHistory;

    public WebViewController(WebViewContract webView) {
        this.mWebView = webView;
        this.mPendingTaskManager = new CallbackDispatcher2();
    }

    // Loads the blank page once logged in, otherwise closes the host.
    public static void resumePendingLoad(WebViewController controller) {
        // Cleared first, so later visibility changes stop queuing further pending tasks.
        controller.mShouldPendLoad = false;
        if (LoginState.instance.isLoggedIn()) {
            // Its first page start is handled specially by onPageStarted, which subscribes to the
            // cache there.
            controller.mWebView.callJsFunction("file:///android_asset/blank.html", null);
            return;
        }
        ((WacWebViewFragment) controller.mWebViewHost).finishActivity();
    }

    public static boolean shouldPendLoad(WebViewController controller) {
        return controller.mShouldPendLoad;
    }

    public static WebViewContract getWebView(WebViewController controller) {
        return controller.mWebView;
    }

    public static WebViewState getWacWebViewContext(WebViewController controller) {
        return controller.mWacWebViewContext;
    }

    public static void requestClearHistory(WebViewController controller) {
        controller.mPendClearHistory = true;
    }

    public static int getType(WebViewController controller) {
        return controller.type;
    }

    public static String getHtml(WebViewController controller) {
        return controller.html;
    }

    public static void loadHtmlData(WebViewController controller, String html) {
        // Neither a base URL nor a history URL is given, so relative links in html have no page
        // URL to resolve against.
        controller.mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public static byte[] getData(WebViewController controller) {
        return controller.data;
    }

    public final CallbackDispatcher2 getPendingTaskManager() {
        return mPendingTaskManager;
    }

    public final void postUrl(String url, byte[] data) {
        mWebView.postUrl(url, data);
    }

    public final void addCustomHeaders(HashMap headers) {
        // Keys already in the map are overwritten by the new values.
        this.mCustomHeader.putAll(headers);
    }

    public final void initWebSettings() {
        // Pages can be inspected only in a debuggable build.
        if (com.lanrovan.lib.common.sdk.SDKManager.getInstance().isDebug()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        SettingsWrapper webSettings = mWebView.getSetting();
        ((SystemWebViewImpl) ((SystemWebSettings) webSettings).webView).getSettings().setDomStorageEnabled(true);
        SystemWebSettings settings = (SystemWebSettings) webSettings;
        WebView webView = (SystemWebViewImpl) settings.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);

        // The settings after this line are applied after whatever applyDefaults sets, so they take
        // precedence over it.
        settings.applyDefaults();

        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Text zoom is fixed at 100 percent so the system font size does not rescale page text.
        webView.getSettings().setTextZoom(100);
        // Mode 0 is private mode; getDir creates the directory if it does not exist yet.
        String dbPath = AppContext.getInstance().getContext().getDir("database", 0).getPath();
        webView.getSettings().setGeolocationDatabasePath(dbPath);
        // Builds a suffix like " lanrovan/<version> platform/<platform> net/wifi mc/<mc>". The
        // network is sampled once here, and any non-wifi connection is reported as "3g".
        StringBuilder sb = new StringBuilder(32);
        sb.append(" lanrovan/").append(AppContext.getInstance().getVersion()).append(" platform/")
                .append(AppContext.getInstance().getPlatform()).append(" net/").append(AppUtils.isWifiConnected() ? "wifi" : "3g")
                .append(" mc/").append(AppContext.getInstance().getMc());
        // The suffix is added to the current user agent, so each call appends it once more to the
        // same web view.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + sb.toString());

        // The web view cache is placed under the app's cache directory.
        settings.setCachePath(this.mWebView.getContext().getCacheDir().getAbsolutePath());
    }

    public final String getCurrentUrl() {
        return mCurrentUrl;
    }

    public final Map getCustomHeaders() {
        return mCustomHeader;
    }

    public final WebViewHost getWebViewHost() {
        return mWebViewHost;
    }

    public final WebViewJsBridge getJsBridge() {
        return mJsBridge;
    }

    public final String getOriginUrl() {
        return mOriginUrl;
    }

    public final WebViewState getWebViewContext() {
        return mWacWebViewContext;
    }

    public final void loadUrl(String url, Map extraHeaders) {
        // A javascript: URL runs in the current page instead of navigating. A null url skips this
        // branch and goes to the override handlers.
        if (url != null && url.startsWith("javascript:")) {
            mWebView.runJs(url);
        } else if (AppUtils.runOverrideHandlers(this.mWacWebViewContext, url)) {
        } else {
            // Reached only when no override handler claims the URL. extraHeaders may be null, as
            // in resumePendingLoad.
            mWebView.callJsFunction(url, extraHeaders);
        }
    }

    public final void clearSubscriptions() {
        // Once a CompositeSubscription is unsubscribed, it unsubscribes anything added later right
        // away, so loads started after this call are cancelled at once.
        mSubList.unsubscribe();
    }

    public final void loadHtml(WacWebViewFragment activity, String html) {
        // Marks the controller as showing inline HTML; the origin URL is empty because the page
        // has no source address.
        type = FROM_HTML;
        this.html = html;
        mOriginUrl = "";
        // A new state replaces any earlier one, and the nav bar and bridge below are bound to it.
        mWacWebViewContext = new WebViewState(mWebView);
        mWebView.setController(this);
        activity.getNavBar().setWebViewContext(mWacWebViewContext);
        mWebViewHost = activity;
        initWebSettings();
        mJsBridge = new WebViewJsBridge(mWacWebViewContext);
        ServiceHolder2 services = ServiceHolder2.getInstance();
        // This original URL picks which services the two dispatches reach.
        String originalUrl = mWacWebViewContext.host.getOriginalUrl();
        ServiceActionRouter router = new ServiceActionRouter(4);
        // Results arrive on the main thread. The subscription goes into mSubList so
        // clearSubscriptions can cancel it. The trailing 0 here, versus 1 in loadPopup, is the
        // only difference the actions get between the two paths.
        // The create chain: beforeOnWebViewCreate (router), then onWebViewCreate (adapter kind 0).
        mSubList.add(Observable.create(new DispatchListener(services, originalUrl, mWacWebViewContext, router))
                .flatMap(created -> Observable.create(new DispatchListener(services, originalUrl, mWacWebViewContext,
                        new WebViewInterceptorAdapter(mWacWebViewContext, 0))))
                .observeOn(Schedulers2.mainThread())
                .doOnNext(new LoadSuccessAction(this, 0))
                .subscribe(new LoadErrorAction(this, activity, 0)));
    }


    public final void loadPopup(WacWebViewFragment activity, String url, byte[] data) {
        // The body is only stored here and is read later through getData.
        this.data = data;
        mWacWebViewContext = new WebViewState(mWebView);
        mWebView.setController(this);
        // A weak reference is stored, so the shared LockConfig does not keep the web view in
        // memory by itself.
        LockConfig.instance.webViewRef = new WeakReference<>(mWebView);
        activity.getNavBar().setWebViewContext(mWacWebViewContext);
        mWebViewHost = activity;
        mOriginUrl = AppUtils4.removeQueryParam(url, "popup");
        initWebSettings();
        mJsBridge = new WebViewJsBridge(mWacWebViewContext);
        // This check runs only when the user is logged out. With need_login=1 (in any letter
        // case), the load is marked pending and the user is sent to login. Without it, nothing
        // changes here.
        if (!LoginState.instance.isLoggedIn()) {
            Uri uri = Uri.parse(mOriginUrl);
            // A null Uri closes the host and returns before any service dispatch.
            if (uri == null) {
                ((WacWebViewFragment) mWebViewHost).finishActivity();
                return;
            }
            String need = uri.getQueryParameter("need_login");
            if ("1".equalsIgnoreCase(need)) {
                mShouldPendLoad = true;
                WebUrlUtil.redirectToLogin(mWacWebViewContext);
            }
        }
        // The steps below run even after a login redirect. They differ from loadHtml only in that
        // the load actions receive 1 instead of 0.
        ServiceHolder2 services = ServiceHolder2.getInstance();
        String originalUrl = mWacWebViewContext.host.getOriginalUrl();
        ServiceActionRouter router = new ServiceActionRouter(4);
        // The create chain: beforeOnWebViewCreate (router), then onWebViewCreate (adapter kind 0).
        mSubList.add(Observable.create(new DispatchListener(services, originalUrl, mWacWebViewContext, router))
                .flatMap(created -> Observable.create(new DispatchListener(services, originalUrl, mWacWebViewContext,
                        new WebViewInterceptorAdapter(mWacWebViewContext, 0))))
                .observeOn(Schedulers2.mainThread())
                .doOnNext(new LoadSuccessAction(this, 1))
                .subscribe(new LoadErrorAction(this, activity, 1)));
    }

    public final void destroyWebView() {
        // Callbacks are run with 2 while the web view still exists, before destroy.
        this.mPendingTaskManager.runCallbacks(2);
        mWebView.destroy();
        // The state is read after destroy, so services receive the context of the page that was
        // destroyed.
        WebViewState context = mWacWebViewContext;
        // Services are found by original URL, and each gets its own HandlerHolder. Services that are
        // not destroy listeners are passed over, but their signal is still checked.
        ArrayList services = ServiceHolder2.getInstance().getMatchingHandlers(context.host.getOriginalUrl());
        int size = services.size();
        for (int i = 0; i < size; i++) {
            Object service = services.get(i);
            // The signal is created new for each service, so one service's stop flag does not
            // carry over to the next.
            HandlerHolder signal = new HandlerHolder(1);
            Stoppable handle = (Stoppable) signal.handler;
            if (service instanceof WebViewDestroyListener) {
                ((WebViewDestroyListener) service).onWebViewDestroy(context, handle);
            }
            // A service may stop the remaining ones from being notified.
            if (signal.active) {
                break;
            }
        }
    }

    public final void refreshPage() {
        WebViewState context = mWacWebViewContext;
        // Nothing is dispatched once the host activity is gone; otherwise services for the
        // original URL run with router kind 5.
        if (!((WacWebViewFragment) context.host.getHost()).isActivityGone()) {
            ServiceHolder2.getInstance()
                    .loadAsync(context.host.getOriginalUrl(), context, new ServiceActionRouter(5));
        }
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        WebViewState context = mWacWebViewContext;
        // Unlike refreshPage, this looks up services by the current URL and does not check whether
        // the activity is gone.
        ServiceHolder2.getInstance().loadAsync(context.host.getCurrentUrl(), context, new ActivityResultDispatcher(context,
                requestCode, resultCode, data));
    }

    public final void onFragmentVisible(WacWebViewFragment fragment) {
        if (fragment.isVisible()) {
            // Only a visible fragment updates the shared web view reference.
            LockConfig.instance.webViewRef = new WeakReference<>(fragment.getWebViewHolder().host);
        }
        // Callbacks are run before the pending task below is added, so this call never runs that
        // task.
        mPendingTaskManager.runCallbacks(1);
        WebViewState context = mWacWebViewContext;
        if (!((WacWebViewFragment) context.host.getHost()).isActivityGone()) {
            ServiceHolder2.getInstance()
                    .loadAsync(context.host.getOriginalUrl(), context, new WebViewInterceptorAdapter(context, 1));
        }
        // While a login redirect is pending, each visibility change queues another PendingTask.
        if (mShouldPendLoad) {
            mPendingTaskManager.addCallback(new PendingTask(this, 0));
        }
    }

    public final boolean onPageStarted(WebViewContract webView, String url) {
        WebViewController controller = this;
        // Only the first start of the blank page subscribes to the state's cache and returns true.
        // Later blank-page starts fall through like any other URL.
        if (TextUtils.equals("file:///android_asset/blank.html", url) && !controller.hadLoad) {
            hadLoad = true;
            webView.getWebViewContext().cache.observe(webView.getWebViewContext()).subscribe(new ActionSubscriber2(this, 1));
            return true;
        } else {
            // A requested clear is used up here. On a WebView, history is cleared only when it
            // holds at most two entries; with three entries the request is dropped without
            // clearing.
            if (mPendClearHistory) {
                mPendClearHistory = false;
                if (mWebView instanceof WebView) {
                    WebBackForwardList list = ((WebView)mWebView).copyBackForwardList();
                    if (list != null && list.getSize() <= 2) {
                        webView.clearHistory();
                    }
                } else {
                    webView.clearHistory();
                }
            }

            // Inline-HTML and about:blank starts leave mCurrentUrl alone, so it keeps the last
            // real page address.
            if (!TextUtils.isEmpty(url) && !url.startsWith("data:text/html")
                    && !url.startsWith("about:blank")) {
                mCurrentUrl = url;
            }

            return false;
        }
    }
}
