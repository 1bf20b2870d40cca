package com.lanrovan.datacafe;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import rx.Observable;

/**
 * Config access of the in-house SDKs: b() is the Retrofit on the config base URL (JSON bodies,
 * RxJava 1 Observables), c() the cache of config values (kept apart per cacheKey), and create()
 * builds a {@link com.lanrovan.datacafe.annotation.Hive} interface through its generated
 * NAME$ConfigFactory.
 */
public class DataCafe {
    private final Retrofit retrofit;
    private final Cache cache;

    private DataCafe(Retrofit retrofit, Cache cache) {
        this.retrofit = retrofit;
        this.cache = cache;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Retrofit b() {
        return retrofit;
    }

    public Cache c() {
        return cache;
    }

    /**
     * Builds api through the class NAME$ConfigFactory beside it, whose create(DataCafe) returns
     * the implementation.
     */
    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> api) {
        try {
            Class<?> factory = Class.forName(api.getName() + "$ConfigFactory", true, api.getClassLoader());
            Method create = factory.getMethod("create", DataCafe.class);
            return (T) create.invoke(factory.getDeclaredConstructor().newInstance(), this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no config factory for " + api.getName(), e);
        }
    }

    public static class Builder {
        private OkHttpClient client;
        private String baseUrl;
        private String cacheKey = "";

        public Builder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder cacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        public DataCafe build() {
            Gson gson = new Gson();
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                    .addConverterFactory(new GsonConverterFactory(gson))
                    .addCallAdapterFactory(new RxCallAdapterFactory());
            if (client != null) {
                builder.client(client);
            }
            return new DataCafe(builder.build(), new MemoryCache(cacheKey));
        }
    }

    /** Config values in memory, under keys prefixed with the cache key. */
    private static final class MemoryCache implements Cache {
        private final String prefix;
        private final Map<String, Object> values = Collections.synchronizedMap(new HashMap<String, Object>());

        MemoryCache(String cacheKey) {
            this.prefix = cacheKey + ":";
        }

        @Override
        public Object a(String key) {
            return values.get(prefix + key);
        }

        @Override
        public void a(String key, Object value) {
            values.put(prefix + key, value);
        }
    }

    /** Bodies and answers as JSON through Gson. */
    private static final class GsonConverterFactory extends Converter.Factory {
        private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
        private final Gson gson;

        GsonConverterFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations,
                                                                Retrofit retrofit) {
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    try {
                        return gson.fromJson(value.charStream(), type);
                    } finally {
                        value.close();
                    }
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            return new Converter<Object, RequestBody>() {
                @Override
                public RequestBody convert(Object value) {
                    return RequestBody.create(JSON, gson.toJson(value));
                }
            };
        }
    }

    /** rx.Observable results: the call runs on subscription; a non-2xx answer is an error. */
    private static final class RxCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != Observable.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, Observable<Object>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public Observable<Object> adapt(final Call<Object> call) {
                    return Observable.fromCallable(new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            Response<Object> response = call.clone().execute();
                            if (!response.isSuccessful()) {
                                throw new IOException("HTTP " + response.code());
                            }
                            return response.body();
                        }
                    });
                }
            };
        }
    }
}
