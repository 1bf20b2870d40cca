package unnamed;

/** Passes the result of a handled URL back to the page's JS call. */
public final class JsCallbackWrapper implements ResultCallback {
    public final int mode;
    public final DelayedTask callback;

    public JsCallbackWrapper(int mode, DelayedTask callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void onDone(String result) {
        callback.callback(result);
    }

    @Override
    public void onError(ApiError error) {
        callback.respond(error.errorCode, error.errorMessage);
    }
}
