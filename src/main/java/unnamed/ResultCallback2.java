package unnamed;

/**
 * Callback that receives the web view state along with the chain.
 */
public interface ResultCallback2 extends CallbackBase {
    void onResult(WebViewState webViewState, Chain chain);
}
