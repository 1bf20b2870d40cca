package unnamed;

/**
 * Told of a web view's scrolling (WebViewContract.setWebViewScrollChangeListener).
 */
public interface ScrollChangeListener {
}
