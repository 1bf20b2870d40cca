/*
 * Provides a JavaScript bridge named "request" that lets page scripts make HTTP calls through the
 * app's OkHttp client. The handler parses the script's JSON into RequestParams, fills in defaults
 * to form RequestData, and builds a client and request for that one call. It runs the call
 * asynchronously and reports the status code, headers and body text back through the JS callback.
 * Any failure is reported as code -1 with the exception's message. The access token header is
 * added by default but removed for hosts that FinanceLinkManager.isTrustedHost rejects.
 */
package com.quarevan.financial.webview.middleware.request;

import android.net.Uri;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.middleware.BridgeMiddleWare;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.jalvotra.financessdk.manager.FinanceLinkManager;
import com.lanrovan.android.httpclient.WacHttp;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class HttpRequestJSBridge extends BridgeMiddleWare {

    /**
     * One instance is used both to parse the script's arguments and to serialize the result sent
     * back to the page.
     */
    private Gson gson = new Gson();

    @Override
    public JsCallHandler getJsCallHandler() {
        return new RequestJsCallHandler();
    }

    @Override
    public boolean allowDestroyCallback() {
        return true;
    }

    @Override
    public String getBridgeName() {
        return "request";
    }

    private class RequestJsCallHandler implements JsCallHandler {

        @Override
        public void handle(WacWebViewContext context, final JSONObject json, final JsResponseCallback callback) {
            // No scheduler is set, so parsing, defaults, client building and enqueueing all run on
            // the calling thread; only the network call itself moves to OkHttp's dispatcher.
            Observable.create(new Observable.OnSubscribe<RequestParams>() {
                @Override
                public void call(Subscriber<? super RequestParams> subscriber) {
                    try {
                        // A JSON shape Gson cannot map, such as a number where a map is expected,
                        // throws here and reaches the page as error -1.
                        subscriber.onNext(gson.fromJson(json.toString(), RequestParams.class));
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }).map(new Func1<RequestParams, RequestData>() {
                @Override
                public RequestData call(RequestParams params) {
                    return buildRequestData(params);
                }
            }).map(new Func1<RequestData, Call>() {
                @Override
                public Call call(RequestData data) {
                    return createCall(data);
                }
            }).flatMap(new Func1<Call, Observable<Res>>() {
                @Override
                public Observable<Res> call(Call httpCall) {
                    return enqueueCall(httpCall);
                }
            }).subscribe(new Subscriber<Res>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // Every failure, whether in parsing, building or the network, reaches the page
                    // as code -1 with the throwable's message, which may be null.
                    callback.onError(-1, e.getMessage());
                }

                @Override
                public void onNext(Res res) {
                    // This runs on OkHttp's callback thread, because nothing switches schedulers
                    // after enqueue.
                    handleResult(res);
                }

                private void handleResult(Res res) {
                    // The page receives JSON with the keys statusCode, header and data, taken from
                    // Res's serialized names.
                    callback.onResult(gson.toJson(res));
                }
            });
        }

        /**
         * Fills gaps in the parsed params: a missing URL becomes empty, a missing method becomes
         * GET (a given one is upper-cased), and a missing serializer becomes json. Missing headers
         * become the defaults, and a timeout of 0, which is also the value when the field is
         * absent, becomes 30000 ms. The data map passes through unchanged.
         */
        private RequestData buildRequestData(RequestParams params) {
            if (params == null) {
                return null;
            }

            return new RequestData(
                    params.getUrl() == null ? "" : appendQuery(params.getUrl(), params.getParams()),
                    params.getMethod() == null ? "GET" : params.getMethod().toUpperCase(),
                    params.getSerializerType() == null ? "json" : params.getSerializerType(),
                    params.getData(),
                    params.getHeaders() == null ? defaultHeaders() : mergeHeaders(params.getHeaders()),
                    params.getTimeout() == 0L ? 30000L : params.getTimeout()
            );
        }

        /**
         * Appends params as a query string without encoding keys or values; the first pair always
         * starts with '?'. For example, "/q" with a=1 then b=2 in key order gives "/q?a=1&b=2".
         */
        private String appendQuery(String url, Map<String, String> params) {
            if (url == null) {
                return "";
            }

            if (params == null) {
                return url;
            }

            // Copying the keys to an array lets the loop use the index to choose '?' for the first
            // pair and '&' for the rest; a null value is appended as the text null.
            String[] keys = params.keySet().toArray(new String[params.keySet().size()]);
            if (keys.length == 0) {
                return url;
            }

            StringBuilder builder = new StringBuilder(url);
            for (int i = 0; i < keys.length; i++) {
                if (i == 0) {
                    builder.append("?")
                            .append(keys[i])
                            .append("=")
                            .append(params.get(keys[i]))
                    ;
                } else {
                    builder.append("&")
                            .append(keys[i])
                            .append("=")
                            .append(params.get(keys[i]))
                    ;
                }
            }
            return builder.toString();
        }

        // Default headers win over caller headers; Referer is never forwarded
        private Map<String, String> mergeHeaders(Map<String, String> headers) {
            Map<String, String> core = defaultHeaders();
            if (headers == null) {
                return core;
            }
            // This changes the caller's map from the parsed params, not a copy, and the match is
            // exact, so only the key spelled "Referer" is dropped.
            headers.remove("Referer");

            for (Map.Entry<String, String> item : headers.entrySet()) {
                // Because the defaults are in place first, a page cannot override Connection,
                // Content-Type or X-Access-Token; a caller Content-Type of text/plain, for
                // example, is ignored and application/json stays.
                if (core.get(item.getKey()) == null) {
                    core.put(item.getKey(), item.getValue());
                }
            }
            return core;
        }

        private Map<String, String> defaultHeaders() {
            Map<String, String> headers = new HashMap<>();
            headers.put("Connection", "Keep-Alive");
            headers.put("Content-Type", "application/json");
            // The token is read again from the SDK's host info for every request.
            headers.put("X-Access-Token", SDKManager.getInstance().getHostInfoExtractor().getAccessToken());
            return headers;
        }

        private Request buildRequest(RequestData data) {
            // The user's token goes only to the app's own hosts
            if (!FinanceLinkManager.isTrustedHost(Uri.parse(data.url))) {
                // This removes from the merged map held by RequestData, so it strips the token
                // that the defaults put there.
                data.headers.remove("X-Access-Token");
            }
            // OkHttp's Headers.of rejects null names or values, so a null access token or a null
            // caller header value makes the build throw, and the page sees error -1. OkHttp also
            // rejects a null body for methods such as POST and PUT, so those methods fail here
            // when there is no data or the serializer is unknown.
            return new Request
                    .Builder()
                    .url(data.url)
                    .headers(Headers.of(data.headers))
                    .method(data.method, buildBody(data))
                    .build()
                    ;
        }

        /**
         * Derives a client from the shared WacHttp one, so its connection pool and other settings
         * carry over. It changes only the connect timeout for this request, a fixed one-minute
         * read timeout, and a DNS bound to this URL.
         */
        private Call createCall(RequestData data) {
            OkHttpClient httpclient = WacHttp.getInstance().getClient()
                    .newBuilder()
                    .connectTimeout(data.timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(1L, TimeUnit.MINUTES)
                    .dns(new BridgeDns(data.url))
                    .build();

            return httpclient.newCall(buildRequest(data));
        }

        /**
         * Sends no body for GET or when data is absent. The serializer json sends the data map
         * through Gson, for example {"a":"1"}, and x-www-form-urlencoded sends form fields such as
         * a=1. Any other serializer sends no body, and serializer names compare
         * case-insensitively.
         */
        private RequestBody buildBody(RequestData data) {
            if (data.method.equalsIgnoreCase("GET")) {
                return null;
            }
            if (data.data == null) {
                return null;
            }

            if (data.serializerType.equalsIgnoreCase("json")) {
                return RequestBody
                        .create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(data.data));
            }
            if (data.serializerType.equalsIgnoreCase("x-www-form-urlencoded")) {
                FormBody.Builder builder = new FormBody.Builder();
                for (Map.Entry<String, String> item : data.data.entrySet()) {
                    builder.add(item.getKey(), item.getValue());
                }
                return builder.build();
            }

            return null;
        }

        /**
         * Wraps the asynchronous OkHttp call in an Observable that emits a Res when a response
         * arrives or an error when the call fails; it never signals completion.
         */
        private Observable<Res> enqueueCall(final Call httpCall) {
            return Observable.create(new Observable.OnSubscribe<Res>() {
                @Override
                public void call(final Subscriber<? super Res> subscriber) {
                    httpCall.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            subscriber.onError(e);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // Every branch below emits exactly one Res, with the status code and
                            // headers set first and the body empty until a successful read.
                            if (response == null) {
                                subscriber.onError(new NullPointerException("response is null!"));
                                return;
                            }

                            Res res = new Res();
                            res.statusCode = response.code();
                            res.headers = toHeaderMap(response.headers());
                            res.body = "";

                            // Non-2xx statuses are delivered as results, not errors, with an empty
                            // body, so the page must judge the status itself. Closing the body
                            // releases the connection.
                            if (!response.isSuccessful()) {
                                if (response.body() != null) response.body().close();
                                subscriber.onNext(res);
                                return;
                            }

                            if (response.body() == null) {
                                subscriber.onNext(res);
                                return;
                            }

                            // string() reads the whole body into memory and closes it.
                            String json = response.body().string();
                            if (json == null) {
                                subscriber.onNext(res);
                                return;
                            }
                            res.body = json;
                            subscriber.onNext(res);
                        }

                        private Map<String, String> toHeaderMap(Headers headers) {
                            if (headers == null) {
                                return null;
                            }
                            Map<String, String> map = new HashMap<>();
                            // For a repeated header name only the last value survives, because
                            // Headers.get returns the last one.
                            for (String item : headers.names()) {
                                map.put(item, headers.get(item));
                            }
                            return map;
                        }
                    });
                }
            });
        }

        /**
         * Normalized request built from RequestParams with defaults applied; buildRequest changes
         * its headers map in place.
         */
        private class RequestData {
            private String url;
            private String method;
            private String serializerType;
            private Map<String, String> data;
            private Map<String, String> headers;
            private long timeout;

            RequestData(String url, String method, String serializerType, Map<String, String> data, Map<String, String> headers, long timeout) {
                this.url = url;
                this.method = method;
                this.serializerType = serializerType;
                this.data = data;
                this.headers = headers;
                this.timeout = timeout;
            }
        }

        /**
         * Result sent to the page; the serialized names set the JSON keys, so headers appears as
         * header and body as data.
         */
        private class Res {
            @SerializedName("statusCode")
            private int statusCode;
            @SerializedName("header")
            private Map<String, String> headers;
            @SerializedName("data")
            private String body;
        }
    }
}
