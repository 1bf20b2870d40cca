package unnamed;

/**
 * Receives the page state, any load error, and the stoppable and next handles.
 */
public interface PageFinishedListener extends LifecycleListener {

    void onPageFinished(WebViewState state, WebError error, Stoppable stoppable, Advanceable next);
}
