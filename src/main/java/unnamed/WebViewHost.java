package unnamed;

/**
 * The screen that hosts a web view (WebViewContract.getHost); callers cast it to the host's class.
 */
public interface WebViewHost {
}
