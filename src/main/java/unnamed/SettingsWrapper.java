package unnamed;

/**
 * A web view's settings (WebViewContract.getSetting); callers cast it to its implementation.
 */
public interface SettingsWrapper {
}
