/*
 * Lifecycle listener called with a WebViewState and a Stoppable when a web view is destroyed.
 */
package unnamed;

public interface WebViewDestroyListener extends LifecycleListener {
    void onWebViewDestroy(WebViewState webViewState, Stoppable webView);
}
