package com.lanrovan.android.financelib.http.generate;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lanrovan.android.financelib.http.generate.adapter.RxJavaCallAdapterFactory;
import com.lanrovan.android.financelib.http.generate.http.JsonRequest;
import com.lanrovan.android.financelib.http.vo.BaseBean;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.IOException;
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

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Makes implementations of api interfaces whose methods carry {@link JsonRequest}: each call sends
 * a GET to the base URL plus the method's path and reads the JSON answer into the method's result
 * type (an answer with a non-zero "code" and an "error" fails with that error). The answers are stored per URL; {@link #createCache} makes an implementation of the same
 * interface that answers from them.
 */
public class ApiGenerate {
    private final String baseUrl;
    private final List<RxJavaCallAdapterFactory> adapterFactories;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final Map<String, String> stored = Collections.synchronizedMap(new HashMap<String, String>());

    ApiGenerate(String baseUrl, List<RxJavaCallAdapterFactory> adapterFactories) {
        this.baseUrl = baseUrl;
        this.adapterFactories = adapterFactories;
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
                JsonRequest request = method.getAnnotation(JsonRequest.class);
                if (request == null) {
                    throw new IllegalArgumentException(method + " has no @JsonRequest");
                }
                final String url = url(request.a(), args);
                final Type resultType = resultType(method);
                Callable<Object> call = new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        return fromCache ? readStored(url, resultType) : fetch(url, resultType);
                    }
                };
                for (RxJavaCallAdapterFactory factory : adapterFactories) {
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

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addCallAdapterFactory(RxJavaCallAdapterFactory factory) {
            adapterFactories.add(factory);
            return this;
        }

        public ApiGenerate build() {
            if (baseUrl == null) {
                throw new IllegalStateException("baseUrl is required");
            }
            String url = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
            return new ApiGenerate(url, new ArrayList<>(adapterFactories));
        }
    }
}
