package com.lanrovan.idl.client;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import unnamed.AsyncCall;
import unnamed.Editor;
import unnamed.HttpCallback;
import unnamed.HttpClientConfig;
import unnamed.HttpRequest;
import unnamed.Logger2;
import unnamed.RequestBuilder;
import unnamed.ResponseHeaders;

/**
 * Static entry points over one shared HttpClientConfig and its dispatcher.
 */
public class HttpTransport {


    private HttpTransport() {
        TimeUnit unit = TimeUnit.SECONDS;
        if (unit == null) {
            Logger2.fail("unit == null");
            throw null;
        }
        // 10 seconds, in milliseconds
        mOkHttp.connectTimeout = 10000;
        if (unit == null) {
            Logger2.fail("unit == null");
            throw null;
        }
        // 20 seconds, in milliseconds
        mOkHttp.readTimeout = 20000;
    }
    private static HttpClientConfig mOkHttp = new HttpClientConfig();

    /**
     * 返回网络请求结果
     *
     * @param request
     * @return
     * @throws IOException
     */
    public static ResponseHeaders ask(HttpRequest request) throws IOException {
        Editor call = new Editor(mOkHttp, request);
        // Marks the call as executed under its own lock, so one Editor can never run twice.
        synchronized (call) {
            if (call.executed) {
                throw new IllegalStateException("Already Executed");
            }
            call.executed = true;
        }
        // The call stays registered with the dispatcher while it runs. finished runs even when the
        // chain throws.
        try {
            ((HttpClientConfig) call.client).dispatcher.executed(call);
            return call.getResponseWithInterceptorChain();
        } finally {
            ((HttpClientConfig) call.client).dispatcher.finished(call);
        }
    }

    /**
     * 得到一个请求构造器
     *
     * @param url
     * @return
     */
    public static RequestBuilder builder(String url) {
        // A null url is logged and yields null rather than an exception, so callers must expect a
        // null builder.
        RequestBuilder requestBuilder = new RequestBuilder();
        if (url != null) {
            requestBuilder.urlString = url;
            requestBuilder.url = null;
            return requestBuilder;
        }
        Logger2.fail("url == null");
        return null;
    }

    /**
     * 回调获得结果
     *
     * @param request
     * @param responseCallback
     */

    public static void ask(HttpRequest request, HttpCallback responseCallback) {
        // Asynchronous variant: it returns once the call is queued, and the result goes to
        // responseCallback.
        Editor call = new Editor(mOkHttp, request);
        synchronized (call) {
            if (call.executed) {
                throw new IllegalStateException("Already Executed");
            }
            call.executed = true;
        }
        ((HttpClientConfig) call.client).dispatcher.enqueue(new AsyncCall(call, responseCallback));
    }

}
