/*
 * Starts loading the web view state's context with both subscription and observation on the main
 * thread, and returns TRUE at once without waiting for the load.
 */
package unnamed;

public final class PresenterCallable implements TaskCallable {
    public final WebViewState presenter;

    public PresenterCallable(WebViewState presenter2) {
        this.presenter = presenter2;
    }

    @Override
    public final Object call() {
        WebViewState presenter2 = this.presenter;
        // getClass on delegate throws NullPointerException when it is null, before anything is
        // subscribed.
        presenter2.delegate.getClass();
        ContextInitializer.load(presenter2).subscribeOn(MainScheduler.mainThread()).observeOn(MainScheduler.mainThread()).subscribe(new WebViewStateObserver(presenter2, 1));
        return Boolean.TRUE;
    }
}
