/*
 * Keeps weak references to web views in creation order and uses that order when a page whose URL
 * contains the pay-ret path finishes loading. Creation appends an entry and destruction drops it.
 * Such a finished page sends the web view created just before the current one back a page and
 * installs a back handler on the host fragment. The create and finish callbacks pass control on
 * through the chain; destroy does not.
 */
package unnamed;

import com.android.wacai.webview.exception.WebError;

import com.android.lanrovan.webview.app.WacWebViewFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class WebViewTracker implements WebViewListener, WebViewDestroyListener, PageFinishedListener {

    /**
     * Weak references keep this list from holding views alive; entries whose view has been
     * collected are pruned in onWebViewDestroy.
     */
    public final ArrayList<WeakReference<WebViewContract>> webViews = new ArrayList<>();

    @Override
    public final void onPageFinished(WebViewState state, WebError webError, Stoppable unregister, Advanceable advancer) {
        WebViewContract view = state.host;
        String url = view.getCurrentUrl();
        if (url != null && url.contains("/finance/h5/pay-ret.action")) {
            // Send the web view registered just before this one back a page.
            int pos = -1;
            // The scan does not stop at a match, so the last matching entry wins, and a view at
            // index 0 gives pos -1, so nothing goes back. For example, with [A, B, C] and C
            // finishing, pos is 1 and B goes back.
            for (int i = 0; i < webViews.size(); i++) {
                WeakReference<WebViewContract> targetWebView = webViews.get(i);
                if (targetWebView.get() == view) {
                    pos = i - 1;
                }
            }

            if (pos >= 0 && pos < webViews.size() && webViews.get(pos).get() != null) {
                webViews.get(pos).get().goBack();
            }
        }

        if (url != null && url.contains("/finance/h5/pay-ret.action")) {
            WebViewHost host = view.getHost();
            BackEventCallable function = new BackEventCallable(state);
            // The host must be a WacWebViewFragment at this point, or the cast throws
            // ClassCastException.
            WacWebViewFragment fragment = (WacWebViewFragment) host;
            fragment.setBackFunction(function);
        }

        ((Chain) advancer).next();
    }

    @Override
    public final void onWebViewCreate(WebViewState state, Stoppable stopper, Advanceable advancer) {
        WeakReference<WebViewContract> reference = new WeakReference<WebViewContract>(state.host);
        webViews.add(reference);
        ((Chain) advancer).next();
    }

    @Override
    public final void onWebViewDestroy(WebViewState state, Stoppable stopper) {
        Iterator iterator = webViews.iterator();
        while (iterator.hasNext()) {
            WeakReference<WebViewContract> viewContractWeakReference = (WeakReference<WebViewContract>) iterator.next();
            if (viewContractWeakReference.get() != null && viewContractWeakReference.get() != state.host) {
                continue;
            }
            iterator.remove();
        }
    }
}
