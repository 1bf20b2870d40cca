/*
 * Handles a string result for a web view. It parses the result as JSON and, when code is 0,
 * notifies the page's JS callback for the url. If the request is not resumable and
 * handleTokenFailure returns false, it then reloads the host's original url. Any exception is
 * printed and ignored, and onError does nothing.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class WebViewCallback implements ResultCallback {
    public final WebViewState webView;
    public final String url;
    public final boolean resumable;
    public WebViewCallback(NativeUrlHandler handler, WebViewState webView, String url, boolean resumable) {
        this.webView = webView;
        this.url = url;
        this.resumable = resumable;
    }

    @Override
    public final void onDone(String result) {
        WebViewState view = this.webView;
        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject json = jsonParser.parse(result).getAsJsonObject();
            // A missing "code" field or a result that is not a JSON object throws inside the try,
            // so nothing is notified or reloaded.
            if (json.get("code").getAsInt() == 0) {
                NativeUrlHandler.notifyJsCallback(view, this.url);
                // The original url is reloaded only when resumable is false and
                // handleTokenFailure, given the host's start url, returns false.
                if (!this.resumable && !WebViewUtils.handleTokenFailure(view, view.host.getStartUrl())) {
                    WebViewContract contract = view.host;
                    contract.loadUrl(contract.getOriginalUrl(), null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(ApiError apiError) {
    }
}
