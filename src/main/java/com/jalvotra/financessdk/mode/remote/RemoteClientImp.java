package com.jalvotra.financessdk.mode.remote;

import android.os.Looper;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.jalvotra.financessdk.utils.SDKLog;
import com.jalvotra.financessdk.utils.UtlUriParameter;
import com.sdk.finances.http.AsyncHttpClient;
import com.sdk.finances.http.PersistentCookieStore;
import com.sdk.finances.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * All requests share one AsyncHttpClient and its persistent cookie store.
 */
public class RemoteClientImp implements RemoteClient {

    AsyncHttpClient client;

    public RemoteClientImp() {
        client = new AsyncHttpClient();
        client.a(new PersistentCookieStore(JalvotraFundEnv.getAppContext()));
        client.a(1, 1000);
        client.a(20000);
    }

    @Override
    public void cancelRequests() {
        // On the main thread the cancel runs on a new thread, which keeps that call off the main
        // thread. On any other thread it runs inline.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    client.a(true);
                }
            }).start();
        } else {
            client.a(true);
        }
    }

    @Override
    public void refresh() {
        client.a(new PersistentCookieStore(JalvotraFundEnv.getAppContext()));
    }

    @Override
    public RequestHandle syncPosition(ResponseHandle responseHandle) {
        String path;
        RequestHandle requestHandle;
        try {
            // Common parameters go into the query string; no body parameters are sent.
            path = UtlUriParameter.buildUriWithParams(JalvotraFundEnv.getBaseUrl() + "/finance/position/sync_position.action", null, GlobalHelper.getCommonParams(), null, null);
            if (JalvotraFundEnv.isDebugEnabled()) {
                SDKLog.info("HttpRequest", "RequestParams { " + null + " }");
                SDKLog.info("HttpRequest", "path { " + path + " }");
            }
            // The caller gets a wrapper holding only a weak reference to the client's handle.
            requestHandle = new RemoteClientImp$RequestHandleWrapper(this, client.a(null, path, new RemoteClientImp$NoSpiceResponseHandleWrapper(this, responseHandle)));
        } catch (Throwable t) {
            responseHandle.onFailure(0, "\u51c6\u5907\u901a\u4fe1\u51fa\u9519\uff0c \u8bf7\u8054\u7cfb\u793a\u4f8b\u5ba2\u670d\uff01", null, t);
            responseHandle.onFinish();
            requestHandle = new RemoteClientImp$RequestHandleWrapper(this, null);
        }
        return requestHandle;
    }

    @Override
    public RequestHandle uploadImage(String path, String token, File file, ResponseHandle responseHandle) {
        // Unlike in syncPosition, an exception while building the URI here is not caught and
        // reaches the caller.
        path = UtlUriParameter.buildUriWithParams(path, null, GlobalHelper.getCommonParams(), null, null);
        if (JalvotraFundEnv.isDebugEnabled()) {
            SDKLog.info("HttpRequest", "RequestParams { }");
            SDKLog.info("HttpRequest", "path { " + path + " }");
        }
        RequestHandle requestHandle;
        try {
            RequestParams requestParams = new RequestParams();
            requestParams.a("token", token);
            requestParams.a("image", file, "image/jpeg");
            requestHandle = new RemoteClientImp$RequestHandleWrapper(this, client.a(path, requestParams, new RemoteClientImp$NoSpiceResponseHandleWrapper(this, responseHandle)));
        } catch (FileNotFoundException e) {
            responseHandle.onFailure(0, "\u51c6\u5907\u901a\u4fe1\u51fa\u9519\uff0c \u8bf7\u8054\u7cfb\u793a\u4f8b\u5ba2\u670d\uff01", null, e);
            responseHandle.onFinish();
            requestHandle = new RemoteClientImp$RequestHandleWrapper(this, null);
        }
        return requestHandle;
    }
}
