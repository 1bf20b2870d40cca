/*
 * Handler that AppUtils.runOverrideHandlers asks whether a URL load is overridden.
 */
package unnamed;

public interface UrlLoadingHandler extends LifecycleListener {
  boolean shouldOverrideUrl(WebViewState state, String url, Stoppable stopper);
}
