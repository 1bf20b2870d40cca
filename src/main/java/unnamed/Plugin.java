package unnamed;

/** A web view plugin: init runs when a web view is created, and ends by advancing the chain. */
public abstract class Plugin implements WebViewListener {
    public abstract void init(WebViewState webViewState, Stoppable stoppable, Advanceable advanceable);

    @Override
    public void onWebViewCreate(WebViewState webViewState, Stoppable stoppable, Advanceable advanceable) {
        init(webViewState, stoppable, advanceable);
    }
}
