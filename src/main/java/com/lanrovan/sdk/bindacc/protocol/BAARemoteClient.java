/*
 * Sends broker-account management calls (list brokers, list entries, disable an entry, close auto
 * sync, remove a broker account) through the inherited performRequest. The constructor installs
 * BAAJsonSerialization as this client's serialization. Each public method turns an endpoint name
 * into a URL under "/api/" and passes it, with its result class, to executeRequest. getHeaders
 * overrides the base hook for identity and device headers.
 */
package com.lanrovan.sdk.bindacc.protocol;

import android.text.TextUtils;

import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.PackageUtil;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.extension.remote.protocol.BaseRemoteClient;
import com.lanrovan.lib.extension.remote.protocol.ISerialization;
import com.lanrovan.sdk.bindacc.BAASDK;
import com.lanrovan.sdk.bindacc.protocol.request.BAABrokerListRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAACloseAutoSyncRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkDetailedEntryListRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkEntryDisableRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAARemoveBrokerAccRequest;
import com.lanrovan.sdk.bindacc.protocol.result.BAABrokerListResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAACloseAutoSyncResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkDetailedEntryListResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAARemoveBrokerAccountResult;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class BAARemoteClient extends BaseRemoteClient {

    private String baseUrl = "https://broker.example";

    private ISerialization serialization = new BAAJsonSerialization();

    public BAARemoteClient() {
        // Field initializers run before the constructor body, so serialization already holds the
        // JSON serializer when it is handed to the base class.
        setSerialization(serialization);
    }

    @Override
    protected Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-UID", String.valueOf(BAASDK.getInstance().getUid()));
        headers.put("X-ACCESS-TOKEN", BAASDK.getInstance().getAccessToken());
        headers.put("X-MC", SDKManager.getInstance().getMc());
        headers.put("X-APPVER", PackageUtil.getVersionName(AppContextStatic.getContext()));
        headers.put("X-PLATFORM", String.valueOf(SDKManager.getInstance().getPlatform()));
        headers.put("X-DEVICEID", SDKManager.getInstance().getDeviceId());
        // This content type matches the JSON serializer installed in the constructor.
        headers.put("Content-Type", "application/json");
        return headers;
    }

    public void setBaseUrl(String baseUrl) {
        // Null or empty input keeps the previous base URL.
        if (!TextUtils.isEmpty(baseUrl)) {
            this.baseUrl = baseUrl;
        }
    }

    private String buildUrl(String path) {
        return this.baseUrl + "/api/" + (StrUtils.isEmpty(path) ? "" : path);
    }

    /**
     * 获取券商列表
     *
     * @param request request
     * @return result
     */
    public Observable<BAABrokerListResult> listBrokers(BAABrokerListRequest request) {
        String url = buildUrl("list_brokers");
        return executeRequest(request, url, BAABrokerListResult.class);
    }

    /**
     * 获取入口列表
     *
     * @param request request
     * @return result
     */
    public Observable<BAANbkDetailedEntryListResult> getEntryList(BAANbkDetailedEntryListRequest request) {
        String url = buildUrl("entryList");
        return executeRequest(request, url, BAANbkDetailedEntryListResult.class);
    }

    public Observable<BAACloseAutoSyncResult> closeAutoSync(BAACloseAutoSyncRequest request) {
        String url = buildUrl("closeAutoCraw");
        return executeRequest(request, url, BAACloseAutoSyncResult.class);
    }

    /**
     * The response is decoded as a BAANbkDetailedEntryListResult, the same type getEntryList uses.
     */
    public Observable<BAANbkDetailedEntryListResult> disableEntry(BAANbkEntryDisableRequest request) {
        String url = buildUrl("disableEntry");
        return executeRequest(request, url, BAANbkDetailedEntryListResult.class);
    }

    public Observable<BAARemoveBrokerAccountResult> removeBrokerAccount(BAARemoveBrokerAccRequest request) {
        String url = buildUrl("removeBrokerAccount");
        return executeRequest(request, url, BAARemoveBrokerAccountResult.class);
    }

    /**
     * 执行网络请求,上报数据并将结果解析返回
     */
    protected <RESPONSE> Observable<RESPONSE> executeRequest(final Object object, final String url, final Class<RESPONSE> responseClass) {
        // Every endpoint of this class goes through here, so the fixed arguments 5000 and 0 apply
        // to all of them.
        return performRequest(object, url, responseClass, 5000, 0);
    }

}
