package unnamed;

/**
 * Intercepts a web view's resource requests (WebViewContract.setRequestInterceptor); the web view
 * client casts it to its implementation.
 */
public interface RequestInterceptor {
}
