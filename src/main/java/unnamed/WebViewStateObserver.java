/*
 * Receives Boolean values and, on true, calls a JS bridge handler on the host WebView. Kind 0
 * sends "onFSWebViewActive" and any other kind sends "onBackPress". A false value does nothing,
 * and a null value fails when it is unboxed.
 */
package unnamed;

public final class WebViewStateObserver extends ModeSaver {

    public final int kind;
    public final WebViewState host;

    public WebViewStateObserver(WebViewState webContext, int kind) {
        super(1);
        this.kind = kind;
        this.host = webContext;
    }

    @Override
    public final void onNext(Object value) {
        switch (this.kind) {
            case 0:
                if (((Boolean) value).booleanValue()) {
                    ((WebViewJsBridge) this.host.host.getJsBridge()).callHandler("", null, "onFSWebViewActive");
                    break;
                }
                break;
            default:
                if (((Boolean) value).booleanValue()) {
                    ((WebViewJsBridge) this.host.host.getJsBridge()).callHandler("", null, "onBackPress");
                    break;
                }
                break;
        }
    }
}
