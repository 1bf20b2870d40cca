/*
 * Lifecycle listener with one hook that receives the web view state plus a Stoppable and an
 * Advanceable.
 */
package unnamed;

public interface WebViewCreateListener extends LifecycleListener {

    void beforeOnWebViewCreate(WebViewState state, Stoppable stoppable, Advanceable advanceable);
}
