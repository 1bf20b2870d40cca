package unnamed;

/**
 * Tells each plugin of the chain that a page started loading (BrowserWebViewClient.onPageStarted).
 */
public final class PageStartCallback implements WebViewInterceptor {
    public final String url;
    public final int kind;

    public PageStartCallback(String url, int kind) {
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void intercept(LifecycleListener plugin, WebViewState state, TimestampRequestListener stop, Chain chain) {
        if (plugin instanceof WebViewClient2) {
            ((WebViewClient2) plugin).onPageStarted(state, url, stop, (PageChain) chain);
        } else {
            chain.next();
        }
    }
}
