package unnamed;

/**
 * A web view's JS bridge (WebViewContract.getJsBridge); callers cast it to its implementation.
 */
public interface JsBridge {
}
