package unnamed;

/**
 * The controller a web view is bound to (WebViewContract.setController).
 */
public interface ControllerContract {
}
