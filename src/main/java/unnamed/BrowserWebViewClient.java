/*
 * WebViewClient that routes WebView callbacks into the host fragment and plugin handlers reached
 * through `state`. Most callbacks first check whether the host activity is gone, and if so fall
 * back to default behaviour or stop. Resource requests go to an optional interceptor `delegate`.
 * URL navigation goes to AppUtils' override handlers. Page start resets a back-press flag and
 * starts an async load. SSL errors are offered to each matching plugin and cancelled if no plugin
 * claims them.
 */
package unnamed;

import com.android.wacai.webview.exception.WebError;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.lanrovan.webview.app.WacWebViewFragment;

import java.util.ArrayList;

public abstract class BrowserWebViewClient extends WebViewClient {
    public RequestInterceptor delegate;
    public final WebViewState state;

    public BrowserWebViewClient(WebViewState state) {
        this.state = state;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Once the activity is gone, the delegate is bypassed and the default result is returned.
        if (((WacWebViewFragment) state.host.getHost()).isActivityGone()) return super.shouldInterceptRequest(view, request);

        if (delegate != null) {
            // The delegate must be a ServiceHub2 whose target is a WebViewInterceptor2; otherwise
            // this cast throws.
            WebResourceResponse response = WebViewInterceptor2.interceptRequest((WebViewInterceptor2) ((ServiceHub2) delegate).target, state.host, request.getUrl().toString(), request);
            // A null from the interceptor falls through to the default, so the WebView loads the
            // resource itself.
            if (response != null) return response;
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (((WacWebViewFragment) state.host.getHost()).isActivityGone()) return super.shouldInterceptRequest(view, url);

        if (delegate != null) {
            // This String overload returns the interceptor's result as is, without the null
            // fallback used by the request overload.
            return WebViewInterceptor2.interceptRequest((WebViewInterceptor2) ((ServiceHub2) delegate).target, state.host, url, null);
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        // Returning true keeps the WebView from navigating when no host is left.
        if (((WacWebViewFragment) state.host.getHost()).isActivityGone()) return true;
        LockConfig.getInstance().recordUrl(request.getUrl().toString());
        boolean result = AppUtils.runOverrideHandlers(state, request.getUrl().toString());
        if (!result) {
            state.host.callJsFunction(request.getUrl().toString(), null);
            // The host handles the url; keep the WebView from loading it.
            return true;
        }
        // `result` is true here, so every path of this method returns true.
        return result;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (((WacWebViewFragment) state.host.getHost()).isActivityGone()) return true;
        LockConfig.getInstance().recordUrl(url);
        boolean result = AppUtils.runOverrideHandlers(state, url);
        if (!result) {
            state.host.callJsFunction(url, null);
            // The host handles the url; keep the WebView from loading it.
            return true;
        }
        return result;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (((WacWebViewFragment) state.host.getHost()).isActivityGone()) return;
        // A null error reports a normal finish; onReceivedError makes the same call with a
        // WebError.
        AppUtils.runOnStartUrl(state, null);
    }

    @Override
    public void onPageStarted(final WebView view, final String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        final WebViewState state = this.state;
        final WebViewContract host = state.host;
        FlagRegistry pluginInterfaceHolderX = state.bridgeHandler;
        final WebViewContract _contract = state.host;
        // This check runs after super.onPageStarted, so the base callback still runs for a gone
        // activity.
        if (((WacWebViewFragment) host.getHost()).isActivityGone()) return;

        {
            // If the webview navigates to a web page, reset the intercept back flag.
            if (pluginInterfaceHolderX.getFlag("InterceptBackPress") && url != null) {
                boolean webPage;
                try {
                    final Uri uri = Uri.parse(url);
                    final String scheme = uri.getScheme();
                    webPage = scheme == null || scheme.equals("http") || scheme.equals("https");
                } catch (final Exception exception) {
                    webPage = false;
                }
                if (webPage) {
                    pluginInterfaceHolderX.putFlag("InterceptBackPress", false);
                    ((WacWebViewFragment) _contract.getHost()).restoreBackFunction();
                }
            }

            // This re-checks before the async load, because restoreBackFunction ran in between.
            if (!((WacWebViewFragment) _contract.getHost()).isActivityGone()) {
                ServiceHolder2.getInstance()
                        .loadAsync(
                                _contract.getStartUrl(),
                                state,
                                new PageStartCallback(url, 1));
            }
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        AppUtils.runOnStartUrl(state, new WebError(errorCode, description));
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        // Wraps the SSL handler so a plugin can proceed with or cancel it.
        ExifReader callback = new ExifReader(handler, 20);
        ArrayList handlers = ServiceHolder2.getInstance().getMatchingHandlers(this.state.host.getCurrentUrl());
        for (Object item : handlers) {
            LifecycleListener pluginInterface = (LifecycleListener) item;
            // Each plugin gets a fresh holder; the loop stops at the first plugin that leaves
            // `result.active` set.
            HandlerHolder result = new HandlerHolder(1);
            Stoppable dispatcher = (Stoppable) result.handler;
            // Only WebViewClient2 plugins are offered the error; other matching handlers just get
            // an inactive holder.
            if (pluginInterface instanceof WebViewClient2) {
                ((WebViewClient2) pluginInterface).handleSslError(this.state, callback, error, dispatcher);
            }

            if (result.active) {
                return;
            }
        }
        // When no plugin claimed the error, the connection is cancelled.
        handler.cancel();
    }
}
