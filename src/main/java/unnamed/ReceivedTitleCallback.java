package unnamed;

/**
 * Hands the page's title to each plugin of the chain (WacWebChromeClient.onReceivedTitle).
 */
public final class ReceivedTitleCallback implements WebViewInterceptor {
    public final String title;
    public final int kind;

    public ReceivedTitleCallback(String title, int kind) {
        this.title = title;
        this.kind = kind;
    }

    @Override
    public void intercept(LifecycleListener plugin, WebViewState state, TimestampRequestListener stop, Chain chain) {
        if (plugin instanceof WebViewClient2) {
            ((WebViewClient2) plugin).onReceivedTitle(state, title, (PageChain) chain);
        } else {
            chain.next();
        }
    }
}
