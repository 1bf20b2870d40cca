/*
 * Callback passed to the login service calls: onDone receives a string result and onError an
 * ApiError.
 */
package unnamed;

public interface ResultCallback {
    void onDone(String result);

    void onError(ApiError apiError);
}
