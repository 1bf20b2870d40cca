/*
 * Client that builds MessagePack and JSON requests and queues them on one Volley queue it owns.
 * All requests share one headers map. updateHeaders fills that map from the CgApplication
 * callback, so it must run before requests that need user or device headers. Each request keeps a
 * reference to the map rather than a copy, so Volley sees the map's contents at send time. The
 * endpoint methods return whatever requestQueue.add returns, which callers can keep in order to
 * cancel the request.
 */
package com.lanrovan.android.creditguardsdk.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RequestQueue.RequestFilter;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.CgConfig;
import com.lanrovan.android.creditguardsdk.ICreditGuardCallback;
import com.lanrovan.creditguard.protocol.request.CGNbkBankListRequest;
import com.lanrovan.creditguard.protocol.request.CreditGuardAutoInsertRequest;
import com.lanrovan.creditguard.protocol.request.CreditGuardDetailRequest;
import com.lanrovan.creditguard.protocol.request.CreditGuardLicaiRequest;
import com.lanrovan.creditguard.protocol.request.CreditGuardListDeleteRequest;
import com.lanrovan.creditguard.protocol.request.CreditGuardListSetMinrepayRequest;
import com.lanrovan.creditguard.protocol.request.CreditGuardListToBeAddedRequest;
import com.lanrovan.creditguard.protocol.request.CreditGuardManualInsertRequest;
import com.lanrovan.creditguard.protocol.request.CreditGuardTradeDetailRequest;
import com.lanrovan.creditguard.protocol.request.DepositBankListRequest;
import com.lanrovan.creditguard.protocol.request.GetEntryRefer2AccountRequest;
import com.lanrovan.creditguard.protocol.request.GetGuardAccIdsRequest;
import com.lanrovan.creditguard.protocol.result.CGNbkBankListResult;
import com.lanrovan.creditguard.protocol.result.CreditGuardDetailResult;
import com.lanrovan.creditguard.protocol.result.CreditGuardLicaiResult;
import com.lanrovan.creditguard.protocol.result.CreditGuardListDeleteResult;
import com.lanrovan.creditguard.protocol.result.CreditGuardListIsSetMinrepayResult;
import com.lanrovan.creditguard.protocol.result.CreditGuardListSetMinrepayResult;
import com.lanrovan.creditguard.protocol.result.CreditGuardListToBeAddedResult;
import com.lanrovan.creditguard.protocol.result.CreditGuardToBeAddedResult;
import com.lanrovan.creditguard.protocol.result.CreditGuardTradeDetailResult;
import com.lanrovan.creditguard.protocol.result.DepositBankListResult;
import com.lanrovan.creditguard.protocol.result.GetEntryRefer2AccountResult;
import com.lanrovan.creditguard.protocol.result.GetGuardAccIdsResult;
import com.lanrovan.creditguard.protocol.vo.CreditGuardListToBeAdded;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class CgRemoteClient {

    /**
     * Created in the constructor from the given Context; every request from this client goes to
     * this queue, so cancelAll affects all of them.
     */
    private final RequestQueue requestQueue;
    /**
     * Passed by reference into every request built here; the header setters below synchronize on
     * this map while changing it.
     */
    private final Map<String, String> headers = new HashMap<>();

    public CgRemoteClient(Context context) {
        this.requestQueue = Volley.newRequestQueue(context);
    }

    /**
     * Full rebuild: first cancel everything queued or running, then clear the map, then write the
     * user headers followed by the device headers. Cancelling first means requests still holding
     * this map are not sent while it is half rebuilt.
     */
    public void updateHeaders() {
        cancelAndClearHeaders();
        // The callback is used directly, so it must be set before updateHeaders runs.
        ICreditGuardCallback callback = CgApplication.getCallback();
        setUserHeaders(callback.getUserId(), callback.getToken());
        setDeviceHeaders(callback.getClientId(), callback.getChannel(), callback.getAppVersion(),
                callback.getPlatform());
    }

    private void cancelAndClearHeaders() {
        // The filter accepts every request, so all requests on this queue are cancelled, whatever
        // endpoint they were for.
        requestQueue.cancelAll(new RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
        synchronized (headers) {
            headers.clear();
        }
    }

    /**
     * A negative userId removes X-UID, while zero or above is written as decimal text, e.g. 42
     * becomes "42". A null or empty token removes X-ACCESS-TOKEN.
     */
    private void setUserHeaders(long userId, String accessToken) {
        synchronized (headers) {
            if (userId < 0L) {
                headers.remove("X-UID");
            } else {
                headers.put("X-UID", String.valueOf(userId));
            }

            if (TextUtils.isEmpty(accessToken)) {
                headers.remove("X-ACCESS-TOKEN");
            } else {
                headers.put("X-ACCESS-TOKEN", accessToken);
            }
        }
    }

    /**
     * Each argument follows the same rule: null or empty removes its header, anything else
     * overwrites it. User-Agent is set on every call, from CgApplication.getUserAgent().
     */
    private void setDeviceHeaders(String deviceId, String mc, String appVersion, String platform) {
        synchronized (headers) {
            if (TextUtils.isEmpty(deviceId)) {
                headers.remove("X-DEVICEID");
            } else {
                headers.put("X-DEVICEID", deviceId);
            }
            if (TextUtils.isEmpty(mc)) {
                headers.remove("X-MC");
            } else {
                headers.put("X-MC", mc);
            }
            if (TextUtils.isEmpty(appVersion)) {
                headers.remove("X-APPVER");
            } else {
                headers.put("X-APPVER", appVersion);
            }
            if (TextUtils.isEmpty(platform)) {
                headers.remove("X-PLATFORM");
            } else {
                headers.put("X-PLATFORM", platform);
            }
            headers.put("User-Agent", CgApplication.getUserAgent());
        }
    }

    /**
     * Adds or replaces one entry without cancelling anything; the entry lasts only until the next
     * updateHeaders, which clears the whole map first.
     */
    public void putHeader(String key, String value) {
        headers.put(key, value);
    }

    /**
     * The fetch methods share a pattern. lastUpdateTime is taken from CgConfig.getLong2 under a
     * key particular to the endpoint, with 0L as the default. The body is posted to baseUrl plus a
     * fixed path, and the CgResponseListener is passed as both the success and the error listener.
     */
    public Request fetchLicai(final CgResponseListener<CreditGuardLicaiResult> listener) {
        CreditGuardLicaiRequest request = new CreditGuardLicaiRequest();
        request.lastUpdateTime = CgConfig.getLong2("1", 0L);
        CgMsgPackRequest msgPackRequest = new CgMsgPackRequest<>(CreditGuardLicaiResult.class,
                headers, CgConfig.baseUrl + "/wmps", request, listener, listener);
        return requestQueue.add(msgPackRequest);
    }

    public Request fetchDetail(final CgResponseListener<CreditGuardDetailResult> listener) {
        CreditGuardDetailRequest request = new CreditGuardDetailRequest();
        request.lastUpdateTime = CgConfig.getLong2("5", 0L);
        CgMsgPackRequest msgPackRequest = new CgMsgPackRequest<>(CreditGuardDetailResult.class,
                headers, CgConfig.baseUrl + "/creditguardDetail", request, listener, listener);
        return requestQueue.add(msgPackRequest);
    }

    /**
     * Posts baoling and eventId as given, with no checks, to /deletecreditguard.
     */
    public Request deleteCreditGuard(String baoling, long eventId,
                final CgResponseListener<CreditGuardListDeleteResult> listener) {
        CreditGuardListDeleteRequest request = new CreditGuardListDeleteRequest();
        request.baoling = baoling;
        request.eventId = eventId;
        CgMsgPackRequest msgPackRequest = new CgMsgPackRequest<>(CreditGuardListDeleteResult.class,
                headers, CgConfig.baseUrl + "/deletecreditguard", request, listener, listener);
        return requestQueue.add(msgPackRequest);
    }

    /**
     * Posts a single accId to /getAccountReferEntry; unlike the fetch calls above, no
     * lastUpdateTime is sent.
     */
    public Request fetchEntryRefer2Account(long accId,
                                           final CgResponseListener<GetEntryRefer2AccountResult> listener) {
        GetEntryRefer2AccountRequest request = new GetEntryRefer2AccountRequest();
        request.accId = accId;
        CgMsgPackRequest msgPackRequest = new CgMsgPackRequest<>(GetEntryRefer2AccountResult.class,
                headers, CgConfig.baseUrl + "/getAccountReferEntry", request,
                listener, listener);
        return requestQueue.add(msgPackRequest);
    }

    public Request fetchListToBeAdded(
            final CgResponseListener<CreditGuardListToBeAddedResult> listener) {
        CreditGuardListToBeAddedRequest request = new CreditGuardListToBeAddedRequest();
        request.lastUpdateTime = CgConfig.getLong2("3", 0L);
        CgMsgPackRequest msgPackRequest = new CgMsgPackRequest<>(CreditGuardListToBeAddedResult.class,
                headers, CgConfig.baseUrl + "/sourceList", request, listener, listener);
        return requestQueue.add(msgPackRequest);
    }

    public Request fetchTradeDetail(final CgResponseListener<CreditGuardTradeDetailResult> listener) {
        CreditGuardTradeDetailRequest request = new CreditGuardTradeDetailRequest();
        request.lastUpdateTime = CgConfig.getLong2("2", 0L);
        CgMsgPackRequest msgPackRequest = new CgMsgPackRequest<>(CreditGuardTradeDetailResult.class,
                headers, CgConfig.baseUrl + "/tradedetail", request, listener, listener);
        return requestQueue.add(msgPackRequest);
    }

    public Request fetchGuardAccIds(final CgResponseListener<GetGuardAccIdsResult> listener) {
        GetGuardAccIdsRequest request = new GetGuardAccIdsRequest();
        request.lastUpdateTime = CgConfig.getLong2("6", 0L);
        CgMsgPackRequest msgPackRequest = new CgMsgPackRequest<>(GetGuardAccIdsResult.class,
                headers, CgConfig.baseUrl + "/getGuardAccIds", request, listener, listener);
        return requestQueue.add(msgPackRequest);
    }

    /**
     * A null params returns null without queueing anything; otherwise params is posted as given.
     */
    public Request addAutoInsert(
            CreditGuardAutoInsertRequest params,
            final CgResponseListener<CreditGuardToBeAddedResult> listener) {
        if (params == null) return null;
        CgMsgPackRequest msgPackRequest = new CgMsgPackRequest<>(CreditGuardToBeAddedResult.class,
                headers, CgConfig.baseUrl + "/addcreditguardauto", params, listener, listener);
        return requestQueue.add(msgPackRequest);
    }

    /**
     * Builds the auto-insert body from a list entry. added must be non-null because its fields are
     * read directly, and the card number is sent as an empty string. This variant takes a separate
     * listener and error listener instead of a CgResponseListener.
     */
    public Request addAutoInsertFromAdded(CreditGuardListToBeAdded added, String baoling,
                                          Listener<CreditGuardToBeAddedResult> listener,
                                          ErrorListener errorListener) {
        CreditGuardAutoInsertRequest params = new CreditGuardAutoInsertRequest();
        params.accId = added.accId;
        params.bankId = added.bankId;
        params.cardNum = "";
        params.baoling = baoling;
        CgMsgPackRequest msgPackRequest = new CgMsgPackRequest<>(CreditGuardToBeAddedResult.class,
                headers, CgConfig.baseUrl + "/addcreditguardauto", params, listener, errorListener);
        return requestQueue.add(msgPackRequest);
    }

    public Request addManualInsert(
            CreditGuardManualInsertRequest params,
            final CgResponseListener<CreditGuardToBeAddedResult> listener) {
        // Same null handling as addAutoInsert, but posted to /addcreditguardmanual.
        if (params == null) return null;
        CgMsgPackRequest msgPackRequest = new CgMsgPackRequest<>(CreditGuardToBeAddedResult.class,
                headers, CgConfig.baseUrl + "/addcreditguardmanual", params, listener, listener);
        return requestQueue.add(msgPackRequest);
    }

    /**
     * Uses key "4" for lastUpdateTime and posts to /supportBanks.
     */
    public Request fetchNbkBankList(final CgResponseListener<CGNbkBankListResult> listener) {
        CGNbkBankListRequest request = new CGNbkBankListRequest();
        request.lastUpdateTime = CgConfig.getLong2("4", 0L);
        CgMsgPackRequest msgPackRequest = new CgMsgPackRequest<>(CGNbkBankListResult.class,
                headers, CgConfig.baseUrl + "/supportBanks", request, listener, listener);
        return requestQueue.add(msgPackRequest);
    }

    /**
     * Uses key "10" for lastUpdateTime and posts to /depostBankList, the path spelled exactly as
     * written.
     */
    public Request fetchDepositBankList(final CgResponseListener<DepositBankListResult> listener) {
        DepositBankListRequest request = new DepositBankListRequest();
        request.lastUpdateTime = CgConfig.getLong2("10", 0L);
        CgMsgPackRequest msgPackRequest = new CgMsgPackRequest<>(DepositBankListResult.class,
                headers, CgConfig.baseUrl + "/depostBankList", request, listener,
                listener);
        return requestQueue.add(msgPackRequest);
    }

    /**
     * Passes a null body, so CgMsgPackRequest sends this one as GET with no body; the other
     * MessagePack calls here post a body.
     */
    public Request fetchIsSetMinrepay(Listener<CreditGuardListIsSetMinrepayResult> listener,
                                      ErrorListener errorListener) {
        CgMsgPackRequest msgPackRequest = new CgMsgPackRequest<>(
                CreditGuardListIsSetMinrepayResult.class, headers,
                CgConfig.baseUrl + "/issetminrepay", null, listener, errorListener);
        return requestQueue.add(msgPackRequest);
    }

    public Request setMinrepay(boolean isMinrepaySet,
                               Listener<CreditGuardListSetMinrepayResult> listener,
                               ErrorListener errorListener) {
        CreditGuardListSetMinrepayRequest request = new CreditGuardListSetMinrepayRequest();
        // The boolean is sent as an int: true becomes 1 and false becomes 0.
        request.minrepayset = isMinrepaySet ? 1 : 0;
        CgMsgPackRequest msgPackRequest = new CgMsgPackRequest<>(
                CreditGuardListSetMinrepayResult.class, headers,
                CgConfig.baseUrl + "/setminrepay", request, listener, errorListener);
        return requestQueue.add(msgPackRequest);
    }

    /**
     * The JSON requests take their URL from CgConfig helpers rather than baseUrl, but still share
     * the same headers map; the CgCompleteListener serves as both listener and error listener.
     */
    public Request fetchDefaultJson(CgCompleteListener<JSONObject> listener) {
        String url = CgConfig.getCheckAccountUrl();
        CgJsonObjectRequest jsonRequest = new CgJsonObjectRequest(headers, url, listener, listener);
        return requestQueue.add(jsonRequest);
    }

    public Request fetchJsonFromPath(String path, CgCompleteListener<JSONObject> listener) {
        // The given path is handed to CgConfig.getCheckResultUrl, which builds the full URL.
        String url = CgConfig.getCheckResultUrl(path);
        CgJsonObjectRequest jsonRequest = new CgJsonObjectRequest(headers, url, listener, listener);
        return requestQueue.add(jsonRequest);
    }

}
