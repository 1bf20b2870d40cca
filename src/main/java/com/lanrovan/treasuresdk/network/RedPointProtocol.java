/*
 * Requests treasure and banner lists and reports through a RedPointCallBack rather than posting
 * Handler messages. A subclass supplies the endpoint path and the lastModTime sent in the query. A
 * parsed response calls onUpdate once for treasures when at least one entry reports isActive(),
 * and again for banners when at least one reports isClosed(), so one response can call it zero,
 * one or two times. When the request's path is "banners/list", a treasure request with the same
 * callback follows.
 */
package com.lanrovan.treasuresdk.network;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lanrovan.lib.volleytools.VolleyTools;
import com.lanrovan.treasuresdk.ServiceWindowSDK;
import com.lanrovan.treasuresdk.dbdata.UserProfile;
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

/**
 * 红点的网络请求
 */

public abstract class RedPointProtocol {
    static final String TAG = "ServiceWindow";
    final static int TOKEN_INVALID = 10000;
    final static int ERROR = 10002;
    /**
     * This default already ends with "/", so buildUrl adds no second slash.
     */
    private final static String DEFAULT_URL = "https://basic.servicecloud.example/basic-biz/";

    /**
     * The callback receives every outcome: onUpdate from parsing, and onError from parse failures,
     * null responses and network failures.
     */
    RedPointCallBack callback = null;
    String cacheKey;

    public RedPointProtocol(String cacheKey, RedPointCallBack callback) {
        this.callback = callback;
        this.cacheKey = cacheKey;
    }

    public void load() {
        RequestQueue requestQueue = VolleyTools.getDefaultRequestQueue();
        JsonObjectRequest jsonObjectRequest = new HeaderJsonRequest(this, buildUrl(), null,
                new JsonResponseListener(this), new RequestErrorListener(this));

        // 设置请求超时时间
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 1f));
        // Same retry policy as BaseServiceWindowProtocol: up to three attempts of 5000, 10000 and
        // 20000 ms.
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * 构建请求的url
     *
     * @return 请求的url
     */
    private String buildUrl() {
        // Falls back to DEFAULT_URL when the bridge returns null or "". A "/" is inserted before
        // the path when the base URL does not already end with one.
        String baseUrl = TextUtils.isEmpty(ServiceWindowSDK.getBridge().getBaseUrl()) ? DEFAULT_URL : ServiceWindowSDK.getBridge().getBaseUrl();
        StringBuilder sb = new StringBuilder();
        // With the default URL, path "treasures/list" and a stored time of "0", this gives
        // DEFAULT_URL + "treasures/list?appVersion=...&platform=...&lastModTime=0".
        sb.append(baseUrl).append(baseUrl.endsWith("/") ? "" : "/").append(getPath()).append(buildQuery());

        if (ServiceWindowSDK.getBridge().isDebug()) {
            Log.d(TAG, "serviceWindow requestUrl:" + sb.toString());
        }

        return sb.toString();
    }

    protected String buildQuery() {
        // lastModTime is fetched from the subclass on every call, so a time reset to "0" elsewhere
        // is sent on the next request.
        return String.format("?appVersion=%s&platform=%s&lastModTime=%s", Helper.safeString(ServiceWindowSDK.getBridge().getAppVersion()),
                ServiceWindowSDK.getBridge().getPlatform(), getLastModTime());
    }

    protected String getPath() {
        return "";
    }

    /**
     * Subclasses return the stored time as a string; TreasureRedPointProtocol reads the
     * lastModTime_treasure preference.
     */
    protected abstract String getLastModTime();

    protected Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", Helper.safeString(ServiceWindowSDK.getBridge().getToken()));
        return headers;
    }

    /**
     * Parse failures are logged and reported to the callback through onError.
     */
    final void handleResponse(JSONObject response) {
        try {
            parseResponse(response);
        } catch (Exception e) {
            Log.e(TAG, "illegal json object:" + response.toString());
            // The exception message is dropped; the callback always gets this fixed text with type
            // ERROR.
            sendError("illegal json object", ERROR);
        }

    }

    private void parseResponse(JSONObject jsonObject) throws JSONException {
        ParseMaster parseMaster = new ParseMaster();

        // A missing or non-numeric lastModTime throws here, before any onUpdate call.
        parseMaster.setLastModTime(jsonObject.getLong("lastModTime"));

        // 解析宝藏
        JSONArray treasues = jsonObject.optJSONArray("treasures");
        if (null != treasues) {
            int size = treasues.length();
            int idx = 0;
            ArrayList<TreasureItem> treasureItems = new ArrayList<>();
            while (idx < size) {
                JSONObject treasureObj = treasues.optJSONObject(idx++);
                // Each entry is parsed twice, once to test isActive() and once for the item added;
                // inactive entries and non-objects are skipped.
                if (null != treasureObj && TreasureItem.fromJson(treasureObj).isActive()) {
                    treasureItems.add(TreasureItem.fromJson(treasureObj));
                }
            }
            parseMaster.treasureItems = treasureItems;
            // onUpdate fires at most once for the whole treasures array, not once per item; an
            // empty or all-inactive array fires nothing.
            if(treasureItems.size() > 0){
                callback.onUpdate();
            }
        }

        // 解析banner
        JSONArray banners = jsonObject.optJSONArray("banners");
        if (null != banners) {
            int size = banners.length();
            int idx = 0;
            ArrayList<BannerItem> bannerItems = new ArrayList<>();
            while (idx < size) {
                JSONObject bannerObj = banners.optJSONObject(idx++);
                // A banner entry is kept only when its parsed form reports isClosed() true; as
                // with treasures, each entry is parsed twice.
                if (null != bannerObj && BannerItem.fromJson(bannerObj).isClosed()) {
                    bannerItems.add(BannerItem.fromJson(bannerObj));
                }
            }
            parseMaster.bannerItems = bannerItems;
            // A second onUpdate can follow the treasure one within the same response.
            if(bannerItems.size() > 0){
                callback.onUpdate();
            }
        }

    }

    protected void sendError(String error, int type) {
        // type reaches the callback unchanged: TOKEN_INVALID for a null response, ERROR for parse
        // and network failures.
        callback.onError(error, type);
    }


    void loadWithCallback(String cacheKey, RedPointCallBack callback) {
        // Builds a new treasure protocol on the same cache key and callback and starts it at once;
        // this instance is stored in the new one's protocol field.
        new TreasureRedPointProtocol(this, cacheKey, callback).load();
    }

    static class JsonResponseListener implements Response.Listener {
        final RedPointProtocol protocol;
        JsonResponseListener(RedPointProtocol protocol) {
            this.protocol = protocol;
        }

        @Override
        public void onResponse(Object response) {
            // The cast relies on JsonObjectRequest delivering a JSONObject.
            JSONObject jsonObject = (JSONObject) response;
            handleResult(jsonObject);
        }

        public void handleResult(JSONObject jsonObject) {
            if (null != jsonObject) {
                // 请求结果
                if (ServiceWindowSDK.getBridge().isDebug()) {
                    Log.d(RedPointProtocol.TAG, "serviceWindow result:" + jsonObject.toString());
                }
                protocol.handleResponse(jsonObject);
            } else {
                protocol.sendError("null response", RedPointProtocol.TOKEN_INVALID);
            }
            // After a banner response, whether parsed or null, a treasure request follows with the
            // same cacheKey and callback. That request's path is "treasures/list", so it does not
            // chain again. Network errors go to RequestErrorListener and never chain.
            if(TextUtils.equals(protocol.getPath(), "banners/list")) {
                protocol.loadWithCallback(protocol.cacheKey, protocol.callback);
            }
        }
    }

    static class RequestErrorListener implements Response.ErrorListener {
        final RedPointProtocol protocol;
        RequestErrorListener(RedPointProtocol protocol) {
            this.protocol = protocol;
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            Log.e(RedPointProtocol.TAG, "failed to load data:" + volleyError.getLocalizedMessage(), volleyError);
            // Timeouts, once the retry policy gives up, and HTTP errors arrive here as a
            // VolleyError and are passed on with its localized message.
            protocol.sendError(volleyError.getLocalizedMessage(), RedPointProtocol.ERROR);
        }
    }

    static class HeaderJsonRequest extends JsonObjectRequest {
        final RedPointProtocol protocol;
        HeaderJsonRequest(final RedPointProtocol redPointProtocol,java.lang.String url,
                           org.json.JSONObject jsonObject, Response.Listener listener,
                           Response.ErrorListener errorListener) {
            super(url, jsonObject, listener,errorListener);
            this.protocol = redPointProtocol;
        }

        @Override
        public Map<java.lang.String, java.lang.String> getHeaders(){
            // Headers are built when Volley sends the request, so a subclass can change them by
            // overriding buildHeaders.
            return protocol.buildHeaders();
        }


    }

    /**
     * Concrete protocol for the treasure list; loadWithCallback creates one after each banner
     * response.
     */
    static class TreasureRedPointProtocol extends RedPointProtocol {
        final RedPointProtocol protocol;

        TreasureRedPointProtocol(RedPointProtocol protocol, String treasureCacheKey, RedPointCallBack redPointCallBack) {
            super(treasureCacheKey,redPointCallBack);
            this.protocol = protocol;
        }

        @Override
        public String getPath() {
            return "treasures/list";
        }

        @Override
        protected String getLastModTime() {
            // Falls back to "0" when the key was never written; ServiceWindowObj.TreasureObj also
            // writes "0" here when its cache is cleared or fails to load.
            return UserProfile.getValue("lastModTime_treasure", String.valueOf("0"));
        }
    }
}
