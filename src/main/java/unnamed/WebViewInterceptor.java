package unnamed;

/**
 * One event of a web view's plugin chain (ServiceHolder2.loadAsync): hands the event to a plugin,
 * which continues the chain (chain.next()) or ends it (stop.stop()).
 */
public interface WebViewInterceptor {
    void intercept(LifecycleListener plugin, WebViewState state, TimestampRequestListener stop, Chain chain);
}
