package unnamed;

/**
 * Where a route request comes from: its source key, and the listeners told when the request fails
 * with an ApiError (ConsumerAdapter kind 5).
 */
public final class DataSource {
    public String sourceKey;
    public ResultCallback errorListener;
    public ResultCallback errorCallback;
}
