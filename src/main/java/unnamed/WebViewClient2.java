package unnamed;

import android.content.Intent;
import android.net.http.SslError;
import android.webkit.ValueCallback;

/**
 * Base of the web view plugins that take part in the page's browser events. Each event passes on
 * to the next plugin unless a plugin overrides it; the dialog events are not handled (false).
 */
public abstract class WebViewClient2 implements LifecycleListener {

    public void onPageStarted(WebViewState state, String url, TimestampRequestListener stop, PageChain chain) {
        chain.next();
    }

    public void onProgressChanged(WebViewState state, int progress, ServiceActionRouter next) {
        next.next();
    }

    public void onReceivedTitle(WebViewState state, String title, PageChain chain) {
        chain.next();
    }

    public boolean onJsAlert(WebViewState state, String message, ContextInitializer result, Stoppable stoppable) {
        return false;
    }

    public boolean onJsConfirm(WebViewState state, String message, MultiTypeHandler result, Stoppable stoppable) {
        return false;
    }

    public boolean onJsPrompt(WebViewState state, String message, String defaultValue, WrapperHolder result,
                              Stoppable stoppable) {
        return false;
    }

    public void onShowFileChooser(WebViewState state, ValueCallback callback, TimestampRequestListener stop, Chain chain) {
        chain.next();
    }

    public void onActivityResult(WebViewState state, int requestCode, int resultCode, Intent data, Chain chain) {
        chain.next();
    }

    /** The SSL error is left to the next plugin. */
    public void handleSslError(WebViewState state, ExifReader handler, SslError error, Stoppable stoppable) {
    }
}
