package unnamed;

import java.util.ArrayList;

public abstract class ItemRegistry {

    /**
     * Filled once when the class loads. ArrayList keeps insertion order, so iteration follows this
     * add order.
     */
    public static final ArrayList primaryItems = new ArrayList<>();
    public static final ArrayList secondaryItems = new ArrayList<>();

    static {
        // First, so that its false never overrides a later handler's answer: the "pullRefresh=1"
        // query lets the page be pulled down to reload.
        primaryItems.add(new UrlLoadMiddleWareAdapter(new com.quarevan.financial.webview.middleware.PullToRefreshMiddleWare()));
        primaryItems.add(new WebBridgeInitializer());
        primaryItems.add(new WebViewOptionsInjector());
        primaryItems.add(new GestureLockInterceptor());
        primaryItems.add(new WacWebViewInterceptor());
        primaryItems.add(new WebViewInterceptor2(0));
        primaryItems.add(new UserInfoInterceptor());
        primaryItems.add(new WebViewInterceptor2(1));
        primaryItems.add(new WebViewBridgePlugin());
        primaryItems.add(new DialogActions(1));
        primaryItems.add(new WebPageFinishedHandler());
        primaryItems.add(new WebViewInterceptor2(5));
        primaryItems.add(new NativeUrlHandler(4));
        primaryItems.add(new DialogActions(2));
        primaryItems.add(new DialogActions(3));
        primaryItems.add(new NativeUrlHandler(3));
        // The fund pages' loading overlay (its "closeLoading" bridge is registered by WebBridgeInitializer).
        primaryItems.add(new com.finance.sdk.home.web.middleware.fundloading.FundLoadingMiddleware2());

        // The second list is filled separately. Both lists are static and shared by every caller.
        secondaryItems.add(new NativeUrlHandler(2));
        secondaryItems.add(new WebViewTracker());
    }
}
