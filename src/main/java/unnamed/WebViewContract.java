/*
 * Abstracts a web view for the rest of the code: loading by URL with headers, by POST body or by
 * inline data, history navigation, running JavaScript and calling named JS functions, access to
 * its settings, host, bridge and state, setting the controller, scroll listener and request
 * interceptor, and a destroy call.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public interface WebViewContract {

    void reload();

    void loadUrl(String url, Map<String, String> map);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void postUrl(String url, byte[] postData);

    void setController(ControllerContract controller);

    Context getContext();

    WebViewState getWebViewContext();

    String getStartUrl();

    String getOriginalUrl();

    SettingsWrapper getSetting();

    WebViewHost getHost();

    boolean canGoBack();

    void goBack();

    void clearHistory();

    void callJsFunction(String name, Map<String, String> params);

    void runJs(String js);

    String getTitle();

    String getCurrentUrl();

    JsBridge getJsBridge();

    void setWebViewScrollChangeListener(ScrollChangeListener l);

    void setRequestInterceptor(RequestInterceptor interceptor);

    void destroy();
}
