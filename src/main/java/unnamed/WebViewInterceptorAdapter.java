/*
 * Dispatches a lifecycle event to a listener by kind: kind 0 calls onWebViewCreate on
 * WebViewListener instances, and any other kind calls onResult on ResultCallback2 instances. The
 * stored web view is passed, not the state argument.
 */
package unnamed;

public final class WebViewInterceptorAdapter implements WebViewInterceptor {
    public final int kind;

    public final WebViewState webView;

    public WebViewInterceptorAdapter(WebViewState webView, int kind) {
        this.kind = kind;
        this.webView = webView;
    }

    @Override
    public void intercept(LifecycleListener listener,
                          WebViewState state,
                          TimestampRequestListener popupReason,
                          Chain chain) {
        switch(kind) {
            case 0:
                // A listener of the wrong type is skipped by handing control to the next link in
                // the chain.
                if (listener instanceof WebViewListener) {
                    ((WebViewListener) listener).onWebViewCreate(webView, popupReason, chain);
                } else {
                    chain.next();
                }
                break;
            default:
                if (listener instanceof ResultCallback2) {
                    ((ResultCallback2) listener).onResult(webView, chain);
                } else {
                    chain.next();
                }
        }
    }
}
