package com.lanrovan.idl.client;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Static entry points over one shared OkHttpClient and its dispatcher.
 */
public class HttpTransport {


    private HttpTransport() {
    }
    // 10 seconds to connect, 20 seconds to read
    private static OkHttpClient mOkHttp = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();

    /**
     * 返回网络请求结果
     *
     * @param request
     * @return
     * @throws IOException
     */
    public static Response ask(Request request) throws IOException {
        // A call runs once; the dispatcher tracks it while it runs.
        Call call = mOkHttp.newCall(request);
        return call.execute();
    }

    /**
     * 得到一个请求构造器
     *
     * @param url
     * @return
     */
    public static Request.Builder builder(String url) {
        // A null url is logged and yields null rather than an exception, so callers must expect a
        // null builder.
        Request.Builder requestBuilder = new Request.Builder();
        if (url != null) {
            return requestBuilder.url(url);
        }
        Log.e("HttpTransport", "url == null");
        return null;
    }

    /**
     * 回调获得结果
     *
     * @param request
     * @param responseCallback
     */

    public static void ask(Request request, Callback responseCallback) {
        // Asynchronous variant: it returns once the call is queued, and the result goes to
        // responseCallback.
        mOkHttp.newCall(request).enqueue(responseCallback);
    }

}
