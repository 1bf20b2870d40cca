package unnamed;

/**
 * Passes the answer of a share route opened from a web page back to the page's bridge call: the
 * result on success, the error message on failure.
 */
public final class ShareCallback implements ResultCallback {
    public final int kind;
    public final DelayedTask callback;

    public ShareCallback(int kind, DelayedTask callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onDone(String result) {
        callback.callback(result);
    }

    @Override
    public void onError(ApiError apiError) {
        callback.onError(apiError == null ? null : apiError.getMessage());
    }
}
