package unnamed;

import com.android.wacai.webview.middleware.IOnWebViewUrlLoad;

/**
 * Runs one of the web SDK's url-load middlewares (com.android.wacai.webview.middleware) in the app's
 * web view chain, the page handed over as a FragmentWebViewContext (as WebBridgeInitializer does for
 * the SDK's bridges).
 */
public final class UrlLoadMiddleWareAdapter implements UrlLoadingHandler {
    private final IOnWebViewUrlLoad middleWare;

    public UrlLoadMiddleWareAdapter(IOnWebViewUrlLoad middleWare) {
        this.middleWare = middleWare;
    }

    @Override
    public boolean shouldOverrideUrl(WebViewState state, String url, Stoppable stopper) {
        return middleWare.onUrlLoad(new FragmentWebViewContext(state), url, stopper::stop);
    }
}
