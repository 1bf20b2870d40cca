package unnamed;

/**
 * Told when a request fails, with the request's error.
 */
public interface ErrorCallback {
    void onError(ApiError error);
}
