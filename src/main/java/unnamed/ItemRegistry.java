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
        primaryItems.add(new WebBridgeInitializer());
        primaryItems.add(new WebViewOptionsInjector());
        primaryItems.add(new Flag());
        primaryItems.add(new WacWebViewInterceptor());
        primaryItems.add(new WebInterceptor(0));
        primaryItems.add(new UserInfoInterceptor());
        primaryItems.add(new WebInterceptor(1));
        primaryItems.add(new WebViewBridgePlugin());
        primaryItems.add(new UrlInterceptor(1));
        primaryItems.add(new DefaultWebPlugin());
        primaryItems.add(new WebInterceptor(5));
        primaryItems.add(new UrlHandler(4));
        primaryItems.add(new UrlInterceptor(2));
        primaryItems.add(new UrlInterceptor(3));
        primaryItems.add(new UrlHandler(3));

        // The second list is filled separately. Both lists are static and shared by every caller.
        secondaryItems.add(new UrlHandler(2));
        secondaryItems.add(new PageStartedHandler());
    }
}
