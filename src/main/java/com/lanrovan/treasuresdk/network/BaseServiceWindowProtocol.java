/*
 * Fetches service-window data with an HTTP GET through Volley's default queue and reports the
 * outcome to an Android Handler as a message. requestData builds the URL from the bridge's base
 * URL, a subclass path and a query, and the request asks buildHeaders for its headers. A non-null
 * JSON response is parsed into a ParseMaster, and its syncAll runs before SUCCESS is posted. A
 * parse or sync exception posts TOKEN_INVALID with the exception message, while a null response or
 * a network failure posts ERROR.
 */
package com.lanrovan.treasuresdk.network;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lanrovan.lib.volleytools.VolleyTools;
import com.lanrovan.treasuresdk.ServiceWindowSDK;
import com.lanrovan.treasuresdk.protocol.BannerItem;
import com.lanrovan.treasuresdk.protocol.ParseMaster;
import com.lanrovan.treasuresdk.protocol.TreasureItem;
import com.lanrovan.treasuresdk.utils.Helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseServiceWindowProtocol {
    static final String TAG = "ServiceWindow";
    /**
     * These are the Message.what codes the handler receives.
     */
    final static int SUCCESS = 10001;
    final static int TOKEN_INVALID = 10000;
    final static int ERROR = 10002;
    private final static String DEFAULT_URL = "https://basic.service.example/basic-biz";

    /**
     * Target of every result message; it must be non-null by the time a response arrives, since
     * sendToTarget posts to it.
     */
    protected Handler handler = null;

    public BaseServiceWindowProtocol(final Handler _handler) {
        handler = _handler;
    }

    /**
     * 请求接口
     */
    public void requestData() {
        RequestQueue requestQueue = VolleyTools.getDefaultRequestQueue();
        // A null JSON body makes this Volley request a GET; each listener keeps a reference to
        // this protocol until the request finishes.
        JsonObjectRequest jsonObjectRequest = new HeaderJsonRequest(this, buildUrl(), null,
                new JsonResponseListener(this), new RequestErrorListener(this));

        // 设置请求超时时间
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 1f));
        // With a 5000 ms initial timeout, two retries and multiplier 1, the timeout doubles on
        // each retry: up to three attempts of 5000, 10000 and 20000 ms.
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * 构建请求的url
     *
     * @return 请求的url
     */
    private String buildUrl() {
        // A null or empty bridge URL falls back to DEFAULT_URL.
        String baseUrl = TextUtils.isEmpty(ServiceWindowSDK.getBridge().getBaseUrl()) ? DEFAULT_URL : ServiceWindowSDK.getBridge().getBaseUrl();
        StringBuilder sb = new StringBuilder();
        // A "/" is always inserted, so the default URL with an empty path gives DEFAULT_URL +
        // "/?appVersion=...&platform=...".
        sb.append(baseUrl).append("/").append(getPath()).append(buildQuery());

        if (ServiceWindowSDK.getBridge().isDebug()) {
            Log.d(TAG, "serviceWindow requestUrl:" + sb.toString());
        }

        return sb.toString();
    }

    protected String buildQuery() {
        // Subclasses may override this to add parameters; getPlatform() is formatted with %s as it
        // is.
        return String.format("?appVersion=%s&platform=%s", Helper.safeString(ServiceWindowSDK.getBridge().getAppVersion()),
                ServiceWindowSDK.getBridge().getPlatform());
    }

    protected String getPath() {
        // Subclasses override this to name the endpoint; the empty default requests the base URL
        // itself.
        return "";
    }

    protected Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The token is read from the bridge each time headers are built, so the current token is
        // sent.
        headers.put("token", Helper.safeString(ServiceWindowSDK.getBridge().getToken()));
        return headers;
    }

    final void handleResponse(JSONObject response) {
        try {
            // syncAll runs before SUCCESS is posted, so any exception it throws turns the result
            // into TOKEN_INVALID instead.
            parseResponse(response).syncAll();
            Message.obtain(handler, SUCCESS).sendToTarget();
        } catch (Exception e) {
            Log.e(TAG, "illegal json object:" + response.toString());
            Message.obtain(handler, TOKEN_INVALID, e.getMessage()).sendToTarget();
        }

    }

    private ParseMaster parseResponse(JSONObject jsonObject) throws JSONException {
        ParseMaster parseMaster = new ParseMaster();

        // lastModTime is required: getLong throws JSONException when it is missing or not numeric,
        // and handleResponse reports that as TOKEN_INVALID.
        parseMaster.setLastModTime(jsonObject.getLong("lastModTime"));

        // 解析宝藏
        JSONArray treasues = jsonObject.optJSONArray("treasures");
        // The treasures array is optional; when it is absent, the ParseMaster field is not
        // assigned. Entries that are not JSON objects are skipped, so [ {...}, 5, {...} ] yields
        // two items.
        if (null != treasues) {
            int size = treasues.length();
            int idx = 0;
            ArrayList<TreasureItem> treasureItems = new ArrayList<>();
            while (idx < size) {
                JSONObject treasureObj = treasues.optJSONObject(idx++);
                if (null != treasureObj) {
                    treasureItems.add(TreasureItem.fromJson(treasureObj));
                }
            }
            parseMaster.treasureItems = treasureItems;
        }

        // 解析banner
        JSONArray banners = jsonObject.optJSONArray("banners");
        // Banners follow the same rules as treasures.
        if (null != banners) {
            int size = banners.length();
            int idx = 0;
            ArrayList<BannerItem> bannerItems = new ArrayList<>();
            while (idx < size) {
                JSONObject bannerObj = banners.optJSONObject(idx++);
                if (null != bannerObj) {
                    bannerItems.add(BannerItem.fromJson(bannerObj));
                }
            }
            parseMaster.bannerItems = bannerItems;
        }

        return parseMaster;
    }

    protected void sendError(String error, int type) {
        // The message is always posted with ERROR, whichever type is passed.
        Message.obtain(handler, ERROR, error).sendToTarget();
    }

    static class JsonResponseListener implements Response.Listener{
        final BaseServiceWindowProtocol protocol;
        JsonResponseListener(BaseServiceWindowProtocol protoco) {
            this.protocol = protoco;
        }

        @Override
        public void onResponse(Object response) {
            JSONObject jsonObject = (JSONObject) response;
            // The cast relies on JsonObjectRequest delivering a JSONObject.
            handleResult(jsonObject);
        }

        public void handleResult(JSONObject jsonObject) {
            if (null != jsonObject) {
                // 请求结果
                if (ServiceWindowSDK.getBridge().isDebug()) {
                    Log.d(BaseServiceWindowProtocol.TAG, "serviceWindow result:" + jsonObject.toString());
                }
                protocol.handleResponse(jsonObject);
            } else {
                protocol.sendError("null response", BaseServiceWindowProtocol.TOKEN_INVALID);
            }
        }
    }

    static class RequestErrorListener implements Response.ErrorListener {
        final BaseServiceWindowProtocol protocol;
        RequestErrorListener(BaseServiceWindowProtocol protoco) {
            this.protocol = protoco;
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            Log.e(BaseServiceWindowProtocol.TAG, "failed to load data:" + volleyError.getLocalizedMessage(), volleyError);
            protocol.sendError(volleyError.getLocalizedMessage(), BaseServiceWindowProtocol.ERROR);
        }
    }

    static class HeaderJsonRequest extends JsonObjectRequest {
        final BaseServiceWindowProtocol protocol;
        HeaderJsonRequest(final BaseServiceWindowProtocol protocol,java.lang.String url,
                                    org.json.JSONObject jsonObject,
                                    Response.Listener listener,
                                    Response.ErrorListener errorListener) {
            super(url, jsonObject, listener,errorListener);
            this.protocol = protocol;
        }

        @Override
        public Map<java.lang.String, java.lang.String> getHeaders(){
            // Volley asks for headers when it sends the request, so subclasses change the headers
            // by overriding buildHeaders.
            return protocol.buildHeaders();
        }
    }
}
