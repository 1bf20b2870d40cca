/*
 * Carries a JavaScript bridge call out as an HTTP request through OkHttp and answers the page with
 * the response as JSON. handle turns the params into an rx Observable via ActionDispatcher and
 * maps it to an HttpRequest through MultiCaseFunction. createCall turns that into a Call, and
 * enqueue flatMaps it into one result map. The subscriber serializes that map with the presenter's
 * Gson into callback.callback, or passes the error message to callback.fail.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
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

public final class ApiRequestHandler implements JsCallHandler {

    /**
     * Its gson both serializes JSON request bodies and turns the result map into the reply text.
     */
    public final RequestBridge presenter;

    public ApiRequestHandler(RequestBridge requestBridge) {
        this.presenter = requestBridge;
    }

    /**
     * Returns a new map on each call with keep-alive, a JSON content type and the app key, read
     * from the current account at call time, as X-Access-Token.
     */
    public static HashMap buildHeaders() {
        HashMap map = FragmentTransactionHelper.hashMapOf("Connection",
                "Keep-Alive", "Content-Type",
                "application/json");
        map.put("X-Access-Token",
                ((ParseUtils) AppContext.getInstance().getAccount()).getAppKey());
        return map;
    }

    @Override
    public final void handle(WebViewState webViewState, JSONObject params, DelayedTask callback) {
        Observable
                .create(new ActionDispatcher(3, this,
                        params))
                .map(new MultiCaseFunction(this, 18))
                .map(request -> createCall((HttpRequest) request))
                .flatMap(call -> enqueue((Call) call))
                .subscribe(new rx.Subscriber() {
                    // Nothing is needed here, because enqueue emits exactly one item before
                    // completing, so onNext has already answered the page.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure in the chain reaches the page only as the exception's
                        // message text. That includes errors thrown while building the Call and
                        // network IOExceptions from enqueue.
                        callback.fail(e.getMessage());
                    }

                    @Override
                    public void onNext(Object result) {
                        callback.callback(presenter.gson.toJson(result));
                    }
                });
    }

    /**
     * GET sends no body; otherwise the fields go as JSON or as a form, and any other encoding sends
     * none. The connect timeout is the request's, the read timeout one minute.
     */
    public Call createCall(HttpRequest request) {
        RequestBody body = null;
        if (!request.method.equalsIgnoreCase("GET") && request.data != null) {
            // Method and serializer names are compared case-insensitively, so "get" or "JSON"
            // match as well.
            if (request.serializerType.equalsIgnoreCase("json")) {
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), presenter.gson.toJson(request.data));
            } else if (request.serializerType.equalsIgnoreCase("x-www-form-urlencoded")) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry entry : (Set<Map.Entry>) request.data.entrySet()) {
                    // Keys and values go through String.valueOf, so a null value is sent as the
                    // text "null".
                    form.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
                body = form.build();
            }
        }
        // A new client is built per request, so requests share no connection pool or dispatcher.
        // request.timeout is read as milliseconds, e.g. 5000 gives a five-second connect limit.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(request.timeout, TimeUnit.MILLISECONDS)
                .readTimeout(1L, TimeUnit.MINUTES)
                .build();
        return client.newCall(new Request.Builder()
                .url(request.url)
                .headers(Headers.of((Map<String, String>) request.headers))
                .method(request.method, body)
                .build());
    }

    /**
     * Emits the status code, headers and body text ("" when the call failed on the server side or
     * had no body) under statusCode, header and data; a network failure is an error.
     */
    public static Observable enqueue(Call call) {
        // The call runs asynchronously on OkHttp's dispatcher, so onNext, onError and onCompleted
        // fire on its threads.
        return Observable.create(subscriber -> call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                subscriber.onError(e);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                HashMap result = new HashMap();
                HashMap headers = new HashMap();
                // Only one value per header name is kept, because Headers.get returns the last
                // value of a repeated header.
                for (String name : response.headers().names()) {
                    headers.put(name, response.headers().get(name));
                }
                result.put("statusCode", response.code());
                result.put("header", headers);
                // A non-2xx status is not an error here. For example, a 404 emits statusCode 404
                // with data "".
                result.put("data", response.isSuccessful() && response.body() != null ? response.body().string() : "");
                // string() already closes the body. This close releases the connection when the
                // body was never read, as for a non-successful response.
                if (response.body() != null) response.body().close();
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }));
    }

}
