/*
 * Callback, also a LifecycleListener, that receives a WebViewState with a Chain.
 */
package unnamed;

public interface ResultCallback2 extends LifecycleListener {
    void onResult(WebViewState webViewState, Chain chain);
}
