/*
 * Implements several unrelated callback interfaces in one class, and adds static helpers that
 * build an exception message and throw it. The type field set at construction affects only handle.
 * That method either applies a bgColor from a JSON request to the hosted web view or sends an
 * authorization check with a query built from the request. onResponse decrypts and parses a list
 * of beans, writes it to the dispatcher's file and then caches it in memory. parse wraps a network
 * response together with a cache entry taken from its headers, and accept forwards a map to event
 * tracking.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONException;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.android.lanrovan.webview.webview.SystemWebViewImpl;
import com.google.android.exoplayer.ParserException;
import com.google.gson.JsonSyntaxException;
import com.lanrovan.android.trinitymanage.vo.WaxBean;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ApiResponseHandler implements ResponseParser, JsCallHandler,
        ValueConsumer, OnEventListener, ResponseCallback {

    /**
     * Selects the branch in handle: 7 applies a background color and every other value runs the
     * authorization check. No other method reads it.
     */
    public final int type;

    /**
     * Ignores config and fixes type at 15, so handle always takes the authorization branch for
     * handlers built this way.
     */
    public ApiResponseHandler(Object config){
        type = 15;
    }

    /**
     * Each helper of this kind puts the message first and appends the value(s), then throws, so
     * none of them returns normally. For example, throwIllegalStateWithNumber(3, "size=") throws
     * IllegalStateException with the text "size=3".
     */
    public static void throwIllegalStateWithNumber(int value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalStateException(text);
    }

    public static void throwInterceptorReturnedNull(Object interceptor) {
        throw new NullPointerException("interceptor " + interceptor + " returned null");
    }

    /**
     * Declares the checked exception, so callers must handle or declare FileNotFoundException even
     * though the method always throws.
     */
    public static void throwFileNotFound(Object value, String message) throws FileNotFoundException {
        throw new FileNotFoundException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIllegalArgumentWithTriple(Object first, String message, Object second, Object third) {
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).append(third).toString());
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwIllegalArgumentWithFloat(String message, float value) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    /**
     * Appends the value and then the fixed " not supported" suffix, so ("codec ", 5) yields "codec
     * 5 not supported".
     */
    public static void throwUnsupportedParserValue(String message, long value) throws ParserException {
        throw new ParserException(new StringBuilder(message).append(value).append(" not supported").toString());
    }

    public static void throwIllegalArgumentWithPair(String message, Object first, Object second) {
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).toString());
    }

    public static void throwWrappedWithValue(String message, Object value, Throwable cause) {
        String text = new StringBuilder(message).append(value).toString();
        throw new RuntimeException(text, cause);
    }

    public static void throwWrapped(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    /**
     * String.format here uses the default locale, so the digits and separators in the message can
     * vary with the device settings.
     */
    public static void throwFormattedIllegalArgument(String format, Object[] args) {
        String text = String.format(format, args);
        throw new IllegalArgumentException(text);
    }

    /**
     * Appends both values to the caller's own builder, so that builder is left changed when the
     * exception propagates.
     */
    public static void throwIllegalArgumentFromBuilder(StringBuilder builder, Object first, Object second) {
        builder.append(first);
        builder.append(second);
        String text = builder.toString();
        throw new IllegalArgumentException(text);
    }

    public static void throwParserError(int value, String message) throws ParserException {
        String text = new StringBuilder(message).append(value).toString();
        throw new ParserException(text);
    }

    public static void throwJsonSyntax(Object value, String message) {
        throw new JsonSyntaxException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalStateWithPair(String message, Object first, Object second) {
        throw new IllegalStateException(new StringBuilder(message).append(first).append(second).toString());
    }

    public static void throwJsonError(Object value, String message) {
        throw new JSONException(new StringBuilder(message).append(value).toString());
    }

    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

    public static void throwRuntimeWithValue(Object value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new RuntimeException(text);
    }

    public static void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public Response parse(NetworkResponse response) {
        // Copies only the body bytes and headers into a new response and takes the cache entry
        // from the original's headers. The body is returned as raw bytes, not parsed.
        return Response.success(new NetworkResponse(
                response.data, response.headers), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public void handle(WebViewState state, JSONObject object, DelayedTask callback) {
        switch (type) {
            case 7:
                // Every break below leaves this do-while and falls through to the fail call after
                // it. A null state, a missing host or host activity, or a null object therefore
                // all report failure.
                do {
                    if(state == null){
                        break;
                    }
                    WebViewContract host = state.host;
                    if(host.getHost() == null || ((WacWebViewFragment) host.getHost()).getHostActivity() == null){
                        break;
                    }
                    if(object == null){
                        break;
                    }
                    // optString gives "" for a missing key, so an absent bgColor fails here just
                    // like an empty one.
                    String bgColor = object.optString("bgColor");
                    if(TextUtils.isEmpty(bgColor)){
                        callback.fail("");
                        return;
                    }
                    int color = ImageFontUtils.parseColor(0, bgColor);
                    // A parsed result of 0 is rejected the same way as an empty string, and
                    // nothing is painted.
                    if(color == 0){
                        callback.fail("");
                        return;
                    }
                    ((WacWebViewFragment) host.getHost()).getWindowRootView().setBackgroundColor(color);
                    // The root view is colored first, then the web view held by the fragment, and
                    // success is reported only after both.
                    View webView = (SystemWebViewImpl) ((WacWebViewFragment) host.getHost()).getWebViewHolder().host;
                    webView.setBackgroundColor(color);
                    callback.callback("success");
                    return;
                } while (false);
                callback.fail("");
                break;
            default:
                // Unlike type 7, an early exit here calls nothing on the callback. The caller gets
                // no reply when state, host, object or callback is missing.
                do {
                    if(state == null){
                        break;
                    }
                    WebViewContract webViewContract = state.host;
                    if(webViewContract.getHost() == null){
                        break;
                    }
                    if(object == null || callback == null){
                        break;
                    }
                    // optInt gives 0 and optString gives "" for absent keys, so an empty object
                    // still produces the query ?mode=0&sourceBid=&targetBid=&scene=&from=.
                    int mode = object.optInt("mode");
                    final String sourceBid = object.optString("sourceBid");
                    String targetBid = object.optString("targetBid");
                    String scene = object.optString("scene");
                    String from = object.optString("from");
                    Activity hostActivity = ((WacWebViewFragment) webViewContract.getHost()).getHostActivity();
                    // The checker's result reaches callback through this wrapper rather than
                    // directly.
                    ChainedCallback chainedCallback = new ChainedCallback(1, callback);
                    String AUTHORIZATION_CHECK_URL = AuthorizationChecker.authorizationCheckUrl;
                    String checkUrl = AUTHORIZATION_CHECK_URL;
                    StringBuilder query = new StringBuilder("?mode=");
                    query.append(mode);
                    query.append("&sourceBid=");
                    query.append(sourceBid);
                    query.append("&targetBid=");
                    query.append(targetBid);
                    query.append("&scene=");
                    query.append(scene);
                    query.append("&from=");
                    query.append(from);
                    // Parameters are appended in a fixed order. For example, mode 2, sourceBid a1,
                    // targetBid b2, scene s and from f give the check URL followed by
                    // ?mode=2&sourceBid=a1&targetBid=b2&scene=s&from=f.
                    AuthorizationChecker.checkAuthorization(hostActivity, checkUrl + query.toString(), chainedCallback);
                } while (false);
                break;
        }
    }

    @Override
    public void onEvent(ProcessingError processingError) {
        ImageShareHandler snapBackDecorView = SdkManager.INSTANCE.shareHandler;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a String; any other type throws ClassCastException before parsing
        // starts.
        String body = (String) response;
        ArrayList<WaxBean> waxBeans = new ArrayList<>();
        // Any failure while decrypting or parsing is printed and ends the loop. Beans parsed
        // before the failure are kept and still saved.
        try {
            JSONArray jsonArray = new JSONArray(AppUtils.decryptHex(body));
            for (int i = 0; i < jsonArray.length(); i++) {
                WaxBean bizFeedInfo = (WaxBean) WcbApiFactory.fromJson(WaxBean.class, jsonArray.getJSONObject(i));
                waxBeans.add(bizFeedInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty result, including a failure on the first element, leaves both the stored file
        // and the cached list untouched.
        if(waxBeans.isEmpty()) return;
        // Persist the parsed list, then keep it in memory
        WaxDispatcher cache = SdkManager.INSTANCE.getDispatcher();
        // Locking the dispatcher keeps the file write and the list swap together for other code
        // that synchronizes on the same object.
        synchronized (cache) {
            try {
                // The file content is the JSON of the whole list, and the dispatcher's state is
                // used as the file path.
                byte[] bytes = WcbApiFactory.toJson(waxBeans).getBytes();
                // The file is written first. If the write throws, the list is not replaced, so memory
                // never holds a list that was not stored.
                WcbApiFactory.writeFile((String) cache.state, bytes);
                cache.tertiary = waxBeans;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void accept(Object o) {
        // Casts the value to a Map and sends it as the properties of a fixed tracking event name.
        AppUtils2.trackEvent("finance_wcb_home_enter_page", (Map) o);
    }

    /**
     * The type passed here is read only by handle.
     */
    public ApiResponseHandler(int type) {
        this.type = type;
    }

}
