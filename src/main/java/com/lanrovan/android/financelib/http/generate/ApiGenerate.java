package com.lanrovan.android.financelib.http.generate;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrovan.android.financelib.http.generate.adapter.RxJavaCallAdapterFactory;
import com.lanrovan.android.financelib.http.generate.http.JsonRequest;
import com.lanrovan.android.financelib.http.http2.adapter.RxJava2CallAdapterFactory;
import com.lanrovan.android.financelib.http.vo.BaseBean;
import com.lanrovan.android.financelib.http.vo.Config1;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.ApiEndpoint;
import unnamed.ApiKey;
import unnamed.BodyParam;
import unnamed.QueryField;

/**
 * Makes implementations of api interfaces whose methods carry {@link JsonRequest}: each call sends
 * a GET to the base URL plus the method's path and reads the JSON answer into the method's result
 * type (an answer with a non-zero "code" and an "error" fails with that error). Methods with
 * {@link ApiEndpoint} POST their {@link BodyParam} to the path with the {@link QueryField}s;
 * methods with {@link ApiKey} POST the config key to the base URL (the hive URL). The answers are stored per URL; {@link #createCache} makes an implementation of the same
 * interface that answers from them.
 */
public class ApiGenerate {
    private final String baseUrl;
    private final List<RxJavaCallAdapterFactory> adapterFactories;
    private final List<RxJava2CallAdapterFactory> adapter2Factories;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final Map<String, String> stored = Collections.synchronizedMap(new HashMap<String, String>());

    ApiGenerate(String baseUrl, List<RxJavaCallAdapterFactory> adapterFactories,
                List<RxJava2CallAdapterFactory> adapter2Factories) {
        this.baseUrl = baseUrl;
        this.adapterFactories = adapterFactories;
        this.adapter2Factories = adapter2Factories;
    }

    /** Calls go to the network; each answer is stored for {@link #createCache}. */
    public <T> T create(Class<T> api) {
        return proxy(api, false);
    }

    /** Calls answer from the stored answers of the same requests, or fail when there is none. */
    public <T> T createCache(Class<T> api) {
        return proxy(api, true);
    }

    @SuppressWarnings("unchecked")
    private <T> T proxy(Class<T> api, final boolean fromCache) {
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                final Type resultType = resultType(method);
                JsonRequest request = method.getAnnotation(JsonRequest.class);
                ApiEndpoint endpoint = method.getAnnotation(ApiEndpoint.class);
                final ApiKey key = method.getAnnotation(ApiKey.class);
                Callable<Object> call;
                if (request != null) {
                    final String url = url(request.a(), args);
                    call = new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            return fromCache ? readStored(url, resultType) : fetch(url, resultType);
                        }
                    };
                } else if (endpoint != null || key != null) {
                    final String url = endpoint != null ? baseUrl + endpoint.value() + query(method, args) : baseUrl;
                    final String body = key != null ? "{\"key\":[" + gson.toJson(key.key()) + "]}" : body(method, args);
                    call = new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            return fromCache ? readStoredPost(url, body, resultType, key != null)
                                    : post(url, body, resultType, key != null);
                        }
                    };
                } else {
                    throw new IllegalArgumentException(method + " has no @JsonRequest, @ApiEndpoint or @ApiKey");
                }
                for (RxJavaCallAdapterFactory factory : adapterFactories) {
                    if (factory.handles(method.getReturnType())) {
                        return factory.adapt(call);
                    }
                }
                for (RxJava2CallAdapterFactory factory : adapter2Factories) {
                    if (factory.handles(method.getReturnType())) {
                        return factory.adapt(call);
                    }
                }
                throw new IllegalArgumentException("no call adapter for " + method.getReturnType());
            }
        });
    }

    /**
     * Base URL, path with the arguments filled in, and, while a user is signed in, the user's uid
     * and token as query parameters.
     */
    private String url(String path, Object[] args) throws IOException {
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                path = path.replace("{" + i + "}", URLEncoder.encode(String.valueOf(args[i]), "UTF-8"));
            }
        }
        SDKManager.UserInfo user = SDKManager.getInstance().getUserInfo();
        if (user != null && user.isLoggedIn()) {
            String sep = path.indexOf('?') < 0 ? "?" : path.endsWith("?") || path.endsWith("&") ? "" : "&";
            path = path + sep + "uid=" + user.getUid() + "&token=" + URLEncoder.encode(user.getToken(), "UTF-8");
        }
        return baseUrl + path;
    }

    /** "?name=value&..." of the @QueryField arguments that are not null, or "". */
    private static String query(Method method, Object[] args) throws IOException {
        StringBuilder query = new StringBuilder();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof QueryField && args[i] != null) {
                    query.append(query.length() == 0 ? '?' : '&').append(((QueryField) annotation).value())
                            .append('=').append(URLEncoder.encode(String.valueOf(args[i]), "UTF-8"));
                }
            }
        }
        return query.toString();
    }

    /** The @BodyParam argument as JSON, or "{}" when there is none. */
    private String body(Method method, Object[] args) {
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof BodyParam && args[i] != null) {
                    return gson.toJson(args[i]);
                }
            }
        }
        return "{}";
    }

    /**
     * POSTs the JSON body, with the signed-in user's token in X-Access-Token, and reads the answer
     * {"code":0,"data":...}: the data as the result type, or for a config key the first entry of
     * data.config (a Config1 result gets the entry's code and error too). Another code fails with
     * the answer's error.
     */
    private Object post(String url, String body, Type type, boolean config) throws IOException {
        Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body));
        SDKManager.UserInfo user = SDKManager.getInstance().getUserInfo();
        if (user != null && user.isLoggedIn()) {
            builder.header("X-Access-Token", user.getToken());
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            Object result = readAnswer(text, url, type, config);
            stored.put(url + " " + body, text);
            mark(result, BaseBean.DATA_TYPE_NETWORK, 0);
            return result;
        }
    }

    /** Reads a POST answer as described for {@link #post}. */
    private Object readAnswer(String text, String url, Type type, boolean config) throws IOException {
        JsonObject answer = JsonParser.parseString(text).getAsJsonObject();
        if (!answer.has("code") || answer.get("code").getAsInt() != 0) {
            throw new IOException(answer.has("error") ? answer.get("error").getAsString() : "failed: " + url);
        }
        JsonElement data = answer.get("data");
        Object result;
        if (config) {
            JsonArray entries = data.getAsJsonObject().getAsJsonArray("config");
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == Config1.class) {
                result = Config1.createTypeAdapter(gson, (ParameterizedType) type).fromJsonTree(entries);
            } else {
                result = gson.fromJson(entries.get(0).getAsJsonObject().get("data"), type);
            }
        } else {
            result = gson.fromJson(data, type);
        }
        if (result == null) {
            throw new IOException("empty answer for " + url);
        }
        return result;
    }

    private Object readStoredPost(String url, String body, Type type, boolean config) throws IOException {
        String text = stored.get(url + " " + body);
        if (text == null) {
            throw new IOException("nothing stored for " + url);
        }
        Object result = readAnswer(text, url, type, config);
        mark(result, BaseBean.DATA_TYPE_CACHE, 0);
        return result;
    }

    private static Type resultType(Method method) {
        Type type = method.getGenericReturnType();
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    private Object fetch(String url, Type type) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonObject() && json.getAsJsonObject().has("error")
                    && json.getAsJsonObject().has("code") && json.getAsJsonObject().get("code").getAsInt() != 0) {
                throw new IOException(json.getAsJsonObject().get("error").getAsString());
            }
            Object result = gson.fromJson(json, type);
            if (result == null) {
                throw new IOException("empty answer for " + url);
            }
            stored.put(url, body);
            Date serverDate = response.headers().getDate("Date");
            mark(result, BaseBean.DATA_TYPE_NETWORK, serverDate == null ? 0 : serverDate.getTime());
            return result;
        }
    }

    private Object readStored(String url, Type type) throws IOException {
        String body = stored.get(url);
        if (body == null) {
            throw new IOException("nothing stored for " + url);
        }
        Object result = gson.fromJson(body, type);
        mark(result, BaseBean.DATA_TYPE_CACHE, 0);
        return result;
    }

    private static void mark(Object result, int dataType, long serverTimestamp) {
        if (result instanceof BaseBean) {
            BaseBean bean = (BaseBean) result;
            bean.setTimestamp(System.currentTimeMillis());
            if (serverTimestamp > 0) {
                bean.setServerTimestamp(serverTimestamp);
            }
            bean.setDataType(dataType);
        }
    }

    public static class Builder {
        private String baseUrl;
        private final List<RxJavaCallAdapterFactory> adapterFactories = new ArrayList<>();
        private final List<RxJava2CallAdapterFactory> adapter2Factories = new ArrayList<>();

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addCallAdapterFactory(RxJavaCallAdapterFactory factory) {
            adapterFactories.add(factory);
            return this;
        }

        public Builder addCallAdapterFactory(RxJava2CallAdapterFactory factory) {
            adapter2Factories.add(factory);
            return this;
        }

        public ApiGenerate build() {
            if (baseUrl == null) {
                throw new IllegalStateException("baseUrl is required");
            }
            String url = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
            return new ApiGenerate(url, new ArrayList<>(adapterFactories), new ArrayList<>(adapter2Factories));
        }
    }
}
