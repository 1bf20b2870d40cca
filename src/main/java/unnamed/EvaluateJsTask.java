package unnamed;

import rx.functions.Action0;

/**
 * Runs a script in the JS bridge's web view (posted to the UI thread by WebViewJsBridge).
 */
public final class EvaluateJsTask implements Action0 {
    public final int kind;
    public final String js;
    public final WebViewJsBridge bridge;

    public EvaluateJsTask(int kind, String js, WebViewJsBridge bridge) {
        this.kind = kind;
        this.js = js;
        this.bridge = bridge;
    }

    @Override
    public void call() {
        bridge.webView.host.runJs(js);
    }
}
