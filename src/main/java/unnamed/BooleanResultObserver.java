/*
 * Handles a boolean permission result. When it is true, it starts a photo capture for the page
 * through MultiActionHandler kind 0, passing requestId as maxSize. When it is false, or the stream
 * errors, it reports failure code 8010 to the callback.
 */
package unnamed;

public final class BooleanResultObserver extends ModeSaver {
    public final ContextInitializer owner;
    public final WebViewState target;
    public final int requestId;
    public final DelayedTask callback;

    public BooleanResultObserver(ContextInitializer owner, WebViewState target, int requestId, DelayedTask callback) {
        super(1);
        this.owner = owner;
        this.target = target;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable e) {
        ContextInitializer.notifyFailure(8010, callback);
    }

    @Override
    public final void onNext(Object result) {
        // The result is unboxed straight away, so onNext expects a non-null Boolean.
        boolean granted = (Boolean) result;
        DelayedTask task = callback;
        if (granted) {
            // Camera granted: the photo is taken as the page's camera bridge (JsBridgeHandler kind 15)
            // takes it; requestId is the page's maxSize.
            new MultiActionHandler(0).handle(target, new org.json.JSONObject(java.util.Collections.singletonMap("maxSize", requestId)), task);
        } else {
            // A denial and a stream error report the same code 8010, so the callback cannot tell
            // them apart.
            ContextInitializer.notifyFailure(8010, task);
        }
    }
}
