/*
 * Performs an HTTP request that web page script describes as a JSON object, and reports the
 * outcome through a DelayedTask. It reads url, method, headers and body. It merges the WebView's
 * stored cookies for the url into the Cookie header and adds the WebView's user agent. It then
 * enqueues a byte array request on the shared Volley queue. Responses go to a ChainedCallback;
 * errors go to fail with the library's message.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.ByteArrayRequestBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsNetworkRequest {
    /**
     * Maps lowercase method names to the numeric codes passed to setMethod. The constructor fills
     * it, and the lookup is case-sensitive.
     */
    public final HashMap methodCodes = new HashMap<>();

    public final void sendRequest(WebViewContract contract, JSONObject request, final DelayedTask delayedTask) throws JSONException {
        // getString throws JSONException when url or method is absent; headers and body are
        // optional.
        String url = request.getString("url");
        String method = request.getString("method");
        HashMap headerMap = new HashMap();
        JSONObject headers = request.optJSONObject("headers");
        if (headers != null) {
            Iterator<String> keys = headers.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                headerMap.put(name, headers.getString(name));
            }
        }
        // optString yields an empty string when body is absent, so an empty body is sent.
        String body = request.optString("body");
        // An empty url or method fails the task, and nothing is sent.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(method)) {
            delayedTask.fail("url or method 不能为空");
            return;
        }
        ByteArrayRequestBuilder byteArrayRequestBuilder = new ByteArrayRequestBuilder<>();
        byteArrayRequestBuilder.setUrl(url);
        byteArrayRequestBuilder.setMethod((Integer) methodCodes.get(method));
        byteArrayRequestBuilder.setBody(body.getBytes());
        // The caller's Cookie header is taken out of the map so that it is added only once,
        // combined with the stored cookies.
        String cookieHeader = headerMap.containsKey("Cookie") ? (String) headerMap.get("Cookie") : "";
        headerMap.remove("Cookie");
        String cookie = CookieManager.getInstance().getCookie(url);
        if (!TextUtils.isEmpty(cookie)) {
            // The separator is added only when the caller supplied a cookie. Caller "a=1" and
            // stored "b=2" give "a=1;b=2"; with no caller cookie the result is just "b=2".
            cookieHeader = StringUtils.concat(FragmentTransactionHelper.builderOf(cookieHeader), !TextUtils.isEmpty(cookieHeader) ? ";" : "", cookie);
        }
        byteArrayRequestBuilder.addHeader("Cookie", cookieHeader);
        // The contract's setting must be a SystemWebSettings. The request carries the same user
        // agent as the WebView.
        byteArrayRequestBuilder.addHeader("User-Agent", ((SystemWebSettings) contract.getSetting()).webView.getSettings().getUserAgentString());
        // The remaining caller headers are added after Cookie and User-Agent.
        for (Map.Entry entry : (Set<Map.Entry>) headerMap.entrySet()) {
            byteArrayRequestBuilder.addHeader((String) entry.getKey(), (String) entry.getValue());
        }
        byteArrayRequestBuilder.setParser(new ApiResponseHandler(1));
        byteArrayRequestBuilder.setResponseListener(new ChainedCallback(0, delayedTask));
        byteArrayRequestBuilder.setErrorListener(new com.lanrovan.lib.wacvolley.toolbox.WacErrorListener() {
            @Override
            public void onErrorResponse(com.lanrovan.lib.wacvolley.toolbox.WacError error) {
                delayedTask.fail(error.getErrMsg());
            }
        });
        VolleyTools.getOkQueue().add(byteArrayRequestBuilder.build());
    }

    public JsNetworkRequest() {
        this.methodCodes.put("get", 0);
        this.methodCodes.put("post", 1);
        this.methodCodes.put("put", 2);
        this.methodCodes.put("delete", 3);
        this.methodCodes.put("head", 4);
        this.methodCodes.put("options", 5);
        this.methodCodes.put("trace", 6);
        this.methodCodes.put("patch", 7);
    }
}
