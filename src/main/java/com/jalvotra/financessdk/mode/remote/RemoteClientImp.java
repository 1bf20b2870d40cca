/*
 * Sends finance requests through a single shared AsyncHttpClient whose cookie store is built from
 * the app context. Each request adds the common parameters from GlobalHelper to its URL and logs
 * the path when debugging is on. It wraps the caller's ResponseHandle in a
 * NoSpiceResponseHandleWrapper, which delivers results on the main looper and swaps in localized
 * messages for failures. The caller gets back a RequestHandleWrapper that holds the library handle
 * only weakly. If preparing a request throws, the caller gets onFailure with code 0 and a fixed
 * message, then onFinish, both on the calling thread and without onStart.
 */
package com.jalvotra.financessdk.mode.remote;

import android.os.Looper;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.jalvotra.financessdk.utils.SDKLog;
import com.jalvotra.financessdk.utils.StrongUtils;
import com.jalvotra.financessdk.utils.UtlUriParameter;
import com.sdk.finances.http.AsyncHttpClient;
import com.sdk.finances.http.PersistentCookieStore;
import com.sdk.finances.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;

import org.apache.http.Header;

public class RemoteClientImp implements RemoteClient {

    AsyncHttpClient client;

    public RemoteClientImp() {
        client = new AsyncHttpClient();
        // refresh repeats this call with a newly built store.
        client.a(new PersistentCookieStore(JalvotraFundEnv.getAppContext()));
        client.a(1, 1000);
        client.a(20000);
    }

    @Override
    public void cancelRequests() {
        // On the main thread the call is moved to a new thread, so the main thread does not block
        // on it; other threads make it directly.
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
            // No query parameters are given, only the common ones, which is why the debug log
            // prints a literal null.
            path = UtlUriParameter.buildUriWithParams(JalvotraFundEnv.getBaseUrl() + "/finance/position/sync_position.action", null, GlobalHelper.getCommonParams(), null, null);
            if (JalvotraFundEnv.isDebugEnabled()) {
                SDKLog.info("HttpRequest", "RequestParams { " + null + " }");
                SDKLog.info("HttpRequest", "path { " + path + " }");
            }
            requestHandle = new RequestHandleWrapper(this, client.a(null, path, new NoSpiceResponseHandleWrapper(this, responseHandle)));
        } catch (Throwable t) {
            // Any Throwable during URL building or submission ends here. The returned wrapper
            // holds a null handle, so its reference yields null.
            responseHandle.onFailure(0, "\u51c6\u5907\u901a\u4fe1\u51fa\u9519\uff0c \u8bf7\u8054\u7cfb\u793a\u4f8b\u5ba2\u670d\uff01", null, t);
            responseHandle.onFinish();
            requestHandle = new RequestHandleWrapper(this, null);
        }
        return requestHandle;
    }

    @Override
    public RequestHandle uploadImage(String path, String token, File file, ResponseHandle responseHandle) {
        // Built outside the try block, so an exception from URL building propagates to the caller
        // rather than reaching onFailure.
        path = UtlUriParameter.buildUriWithParams(path, null, GlobalHelper.getCommonParams(), null, null);
        if (JalvotraFundEnv.isDebugEnabled()) {
            SDKLog.info("HttpRequest", "RequestParams { }");
            SDKLog.info("HttpRequest", "path { " + path + " }");
        }
        RequestHandle requestHandle;
        try {
            RequestParams requestParams = new RequestParams();
            requestParams.a("token", token);
            // The file is always labelled image/jpeg, whatever its real format.
            requestParams.a("image", file, "image/jpeg");
            requestHandle = new RequestHandleWrapper(this, client.a(path, requestParams, new NoSpiceResponseHandleWrapper(this, responseHandle)));
        } catch (FileNotFoundException e) {
            responseHandle.onFailure(0, "\u51c6\u5907\u901a\u4fe1\u51fa\u9519\uff0c \u8bf7\u8054\u7cfb\u793a\u4f8b\u5ba2\u670d\uff01", null, e);
            responseHandle.onFinish();
            requestHandle = new RequestHandleWrapper(this, null);
        }
        return requestHandle;
    }

    static class NoSpiceResponseHandleWrapper<T> extends AnalyticalHttpResponseHandler<T> {

        final RemoteClientImp owner;

        private ResponseHandle<T> callback;

        public NoSpiceResponseHandleWrapper(RemoteClientImp owner, ResponseHandle callback){
            // Passing a null looper makes the base class use the main looper, so every callback
            // below runs on the UI thread.
            super(null, callback);
            this.owner = owner;
            this.callback = callback;
        }

        @Override
        public void onSuccess(int statusCode, String statusInfo, Header[] headers, T result) {
            if (callback != null) {
                if (JalvotraFundEnv.isDebugEnabled()) {
                    SDKLog.info("HttpResponse", "statusCode { " + statusCode + " }");
                    SDKLog.info("HttpResponse", "statusInfo { " + statusInfo + " }");
                    SDKLog.info("HttpResponse", "result { " + result.toString() + " }");
                }
                // The status code is not forwarded, because ResponseHandle.onSuccess has no
                // parameter for it.
                callback.onSuccess(statusInfo, headers, result);
            }
        }

        @Override
        public void onFailure(int statusCode, String statusInfo, Header[] headers, Throwable error) {
            if (callback != null) {
                if (JalvotraFundEnv.isDebugEnabled()) {
                    SDKLog.info("HttpResponse", "statusCode { " + statusCode + " }");
                    SDKLog.info("HttpResponse", "statusInfo { " + statusInfo + " }");
                    SDKLog.e("HttpResponse", "error { " + (error != null ? error.getMessage() : "null") + " }");
                }
                // A network error wins over the status code. Otherwise, for example, a 404 gets
                // the server-bad text and a 403 keeps the incoming statusInfo, which the base
                // handler leaves null.
                if (StrongUtils.isNetworkError(error)) {
                    statusInfo = JalvotraFundEnv.getAppContext().getString(R.string.fin_sdk_txtNoNetworkPrompt);
                } else if (statusCode == 500 || statusCode == 502 || statusCode == 404) {
                    statusInfo = JalvotraFundEnv.getAppContext().getString(R.string.fin_sdk_txtErrServerBad);
                }
                callback.onFailure(statusCode, statusInfo, headers, error);
            }
        }

        @Override
        public void onCancel() {
            // ResponseHandle has no cancel callback; the cancel reaches it as the onFinish that follows.
            super.onCancel();
        }

        @Override
        public void onFinish() {
            if (callback != null) {
                // Reached through the base finishOnce, so each wrapper forwards finish only until
                // its completed flag is set.
                callback.onFinish();
            }
        }

    }

    static class RequestHandleWrapper implements RequestHandle {

        final RemoteClientImp owner;

        /**
         * Held weakly, so the wrapper does not keep the library's handle alive. On the error path
         * it wraps null from the start.
         */
        final WeakReference<com.sdk.finances.http.RequestHandle> handleRef;

        public RequestHandleWrapper(RemoteClientImp owner, com.sdk.finances.http.RequestHandle handle) {
            this.owner = owner;
            this.handleRef = new WeakReference<>(handle);
        }

        static class CancelRunnable implements Runnable {

            RequestHandleWrapper wrapper;

            @Override
            public void run() {
                // wrapper must be assigned before run; a handle that has already been collected is
                // skipped without cancelling.
                com.sdk.finances.http.RequestHandle requestHandle = wrapper.handleRef.get();
                if (requestHandle != null)
                    requestHandle.a(true);
            }
        }
    }
}
