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
    public final HashMap methodCodes = new HashMap<>();

    public final void sendRequest(WebViewContract contract, JSONObject jSONObject, final DelayedTask delayedTask) throws JSONException {
        String string = jSONObject.getString("url");
        String string2 = jSONObject.getString("method");
        HashMap hashMap = new HashMap();
        JSONObject optJSONObject = jSONObject.optJSONObject("headers");
        if (optJSONObject != null) {
            Iterator<String> keys = optJSONObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                hashMap.put(next, optJSONObject.getString(next));
            }
        }
        String optString = jSONObject.optString("body");
        if (TextUtils.isEmpty(string) || TextUtils.isEmpty(string2)) {
            delayedTask.fail("url or method 不能为空");
            return;
        }
        ByteArrayRequestBuilder byteArrayRequestBuilder = new ByteArrayRequestBuilder<>();
        byteArrayRequestBuilder.setUrl(string);
        byteArrayRequestBuilder.setMethod((Integer) methodCodes.get(string2));
        byteArrayRequestBuilder.setBody(optString.getBytes());
        String str = hashMap.containsKey("Cookie") ? (String) hashMap.get("Cookie") : "";
        hashMap.remove("Cookie");
        String cookie = CookieManager.getInstance().getCookie(string);
        if (!TextUtils.isEmpty(cookie)) {
            str = StringUtils.concat(FragmentTransactionHelper.builderOf(str), !TextUtils.isEmpty(str) ? ";" : "", cookie);
        }
        byteArrayRequestBuilder.addHeader("Cookie", str);
        byteArrayRequestBuilder.addHeader("User-Agent", ((SystemWebSettings) contract.getSetting()).webView.getSettings().getUserAgentString());
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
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
