/*
 * Callback run after a page load, receiving any error and step controls.
 */
package unnamed;

import com.android.wacai.webview.exception.WebError;

public interface PageFinishedListener extends LifecycleListener {

    void onPageFinished(WebViewState state, WebError error, Stoppable stoppable, Advanceable next);
}
