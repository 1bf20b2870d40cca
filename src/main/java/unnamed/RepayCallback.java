package unnamed;

/**
 * Hands the outcome of a card repayment to the route's result callback.
 */
public class RepayCallback {
    private final ResultCallback resultCallback;

    public RepayCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void onRepaid(String result) {
        if (resultCallback != null) {
            resultCallback.onDone(result);
        }
    }

    public void onFailed(int code, String message) {
        if (resultCallback != null) {
            resultCallback.onError(new ApiError(code, message));
        }
    }
}
