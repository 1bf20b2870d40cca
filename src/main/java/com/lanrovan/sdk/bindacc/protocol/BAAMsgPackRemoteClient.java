/*
 * Sends account-binding calls (bank login, captcha steps, import progress, bank list, logon
 * history, operation config, phone bind state and assist info) through the inherited sendRequest,
 * and downloads a public key into a file. Each endpoint method turns a relative path into a full
 * URL with buildUrl and hands the request and its result class to sendRequest. getPublicKey
 * instead goes through executeRequest, which encodes the body itself and queues a Volley download
 * request. getHeaders overrides the base class hook for request headers and is also called
 * directly by executeRequest. setBaseUrl changes the host for every URL built after it.
 */
package com.lanrovan.sdk.bindacc.protocol;

import android.text.TextUtils;

import com.android.volley.Request;
import com.lanrovan.lib.common.assist.Safety;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.PackageUtil;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.extension.remote.protocol.msgpack.RemoteClient;
import com.lanrovan.lib.extension.util.MsgPackStorageUtils;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.DownloadRequestBuilder;
import com.lanrovan.sdk.bindacc.BAASDK;
import com.lanrovan.sdk.bindacc.protocol.request.BAANBKTaobaoInfoRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkBankListRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkImportProgressRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginByEntryRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginRefreshCaptchaRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginStatusRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkLoginSubmitCaptchaRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAANbkPublicKeyRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAAOperationConfigRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAAUserLogonTraceRequest;
import com.lanrovan.sdk.bindacc.protocol.request.BAAUserPhoneBindStateRequest;
import com.lanrovan.sdk.bindacc.protocol.result.BAANBKTaobaoInfoResults;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkBankListResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkImportProgressResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAANbkLoginStatusResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAAOperationConfigResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAAUserLogonTraceResult;
import com.lanrovan.sdk.bindacc.protocol.result.BAAUserPhoneBindStateResult;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class BAAMsgPackRemoteClient extends RemoteClient {

    /**
     * Default host; setBaseUrl replaces it, and buildUrl appends paths to it with no separator
     * added.
     */
    private String baseUrl = "https://finance.example";

    @Override
    protected Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-UID", String.valueOf(BAASDK.getInstance().getUid()));
        headers.put("X-ACCESS-TOKEN", BAASDK.getInstance().getAccessToken());
        headers.put("X-MC", SDKManager.getInstance().getMc());
        headers.put("X-APPVER", PackageUtil.getVersionName(AppContextStatic.getContext()));
        headers.put("X-PLATFORM", String.valueOf(SDKManager.getInstance().getPlatform()));
        headers.put("X-DEVICEID", SDKManager.getInstance().getDeviceId());
        // Matches the MessagePack body that executeRequest writes; BAARemoteClient sends
        // application/json instead.
        headers.put("Content-Type", "application/x-msgpack");
        return headers;
    }

    public void setBaseUrl(String baseUrl) {
        // Null or empty input is ignored and the previous base URL stays in effect.
        if (!TextUtils.isEmpty(baseUrl)) {
            this.baseUrl = baseUrl;
        }
    }

    private String buildUrl(String path) {
        return this.baseUrl + (StrUtils.isEmpty(path) ? "" : path);
    }

    public Observable<BAAOperationConfigResult> getOperationConfig(BAAOperationConfigRequest request) {
        String url = buildUrl("/stock/OperationConfig");

        return sendRequest(request, url, BAAOperationConfigResult.class);
    }

    public Observable<BAAUserPhoneBindStateResult> checkUserPhoneBind(BAAUserPhoneBindStateRequest request) {
        String url = buildUrl("/mob/checkuserbind");

        return sendRequest(request, url, BAAUserPhoneBindStateResult.class);
    }

    public Observable<BAANBKTaobaoInfoResults> getAlipayAssistInfo(BAANBKTaobaoInfoRequest request) {
        String url = buildUrl("/accounts/alipayAssistInfo");

        return sendRequest(request, url, BAANBKTaobaoInfoResults.class);
    }

    /**
     * login, loginByEntry, getLoginStatus, refreshCaptcha and submitCaptcha all decode into
     * BAANbkLoginStatusResult, so each step of the login and captcha flow reports through the same
     * result type.
     */
    public Observable<BAANbkLoginStatusResult> login(BAANbkLoginRequest request) {
        String url = buildUrl("/accounts/login");

        return sendRequest(request, url, BAANbkLoginStatusResult.class);
    }

    public Observable<BAANbkLoginStatusResult> loginByEntry(BAANbkLoginByEntryRequest request) {
        String url = buildUrl("/accounts/loginByEntry");

        return sendRequest(request, url, BAANbkLoginStatusResult.class);
    }


    public Observable<BAANbkLoginStatusResult> getLoginStatus(BAANbkLoginStatusRequest request) {
        String url = buildUrl("/accounts/loginStatus");

        return sendRequest(request, url, BAANbkLoginStatusResult.class);
    }

    public Observable<BAANbkLoginStatusResult> refreshCaptcha(BAANbkLoginRefreshCaptchaRequest request) {
        String url = buildUrl("/accounts/refreshCaptcha");

        return sendRequest(request, url, BAANbkLoginStatusResult.class);
    }

    public Observable<BAANbkLoginStatusResult> submitCaptcha(BAANbkLoginSubmitCaptchaRequest request) {
        // The method is named for submitting, but its path is commitCaptcha.
        String url = buildUrl("/accounts/commitCaptcha");

        return sendRequest(request, url, BAANbkLoginStatusResult.class);
    }

    public Observable<BAANbkImportProgressResult> getImportProgress(BAANbkImportProgressRequest request) {
        String url = buildUrl("/accounts/ImportProgress");

        return sendRequest(request, url, BAANbkImportProgressResult.class);
    }

    public Observable<BAANbkBankListResult> getBankList(BAANbkBankListRequest request) {
        String url = buildUrl("/accounts/bankList");

        return sendRequest(request, url, BAANbkBankListResult.class);
    }

    public Observable<BAAUserLogonTraceResult> getLogonTrace(BAAUserLogonTraceRequest request) {
        String url = buildUrl("/dashboard/history");
        return sendRequest(request, url, BAAUserLogonTraceResult.class);
    }

    /**
     * Unlike the other endpoints this response is not decoded into a result class. It is
     * downloaded into target, and the Observable emits the String that the download response
     * listener delivers.
     */
    public Observable<String> getPublicKey(BAANbkPublicKeyRequest request, String target) {
        String url = buildUrl("/download/pubkey");
        return executeRequest(request, url, target);
    }

    /**
     * 执行下载请求, 将结果写入 target
     *
     * @param object       请求数据
     * @param url          请求接口
     * @param target       下载目标
     * @return Observable:执行结果
     */
    protected Observable<String> executeRequest(final Object object, final String url, final String target) {
        // This check runs as soon as executeRequest is called, not when the returned Observable is
        // subscribed.
        Safety.checkArgument(object != null, "Request to path:" + url + " the result data can't be null!");

        // Observable.create runs this body once per subscription, so subscribing twice encodes and
        // sends the request twice. subscribeOn(mainThread) makes the body, including MessagePack
        // encoding, run on the Android main thread, and observeOn delivers the results there too.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                DownloadRequestBuilder downloadRequestBuilder = new DownloadRequestBuilder();
                byte[] body = null;
                // If encoding fails, the error goes to the subscriber and the early return keeps a
                // request with no body from being queued.
                try {
                    body = MsgPackStorageUtils.getMessagePack().write(object);
                } catch (Throwable e) {
                    subscriber.onError(e);
                    return;
                }

                // Headers are fetched here, at subscribe time. The two Rx listeners forward the
                // download's failure or response to the same subscriber.
                downloadRequestBuilder.setBody(body)
                        .setBodyContentType("application/x-msgpack")
                        .setUrl(url)
                        .setTarget(target)
                        .setMethod(Request.Method.POST)
                        .setErrorListener(new RxErrorListener(subscriber))
                        .setResponseListener(new RxResponseListener<String>(subscriber))
                        .setHeaders(getHeaders());

                // The subscriber hears back only through the listeners set above; this call
                // returns before the download finishes.
                VolleyTools.getHeavyTrafficQueue().add(downloadRequestBuilder.build());
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
