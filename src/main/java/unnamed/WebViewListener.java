/*
 * Extends PageHandler with one callback that receives a WebViewState, a Stoppable and an
 * Advanceable when a web view is created.
 */
package unnamed;

public interface WebViewListener extends PageHandler {
    void onWebViewCreate(final WebViewState p0, final Stoppable p1, final Advanceable p2);
}
