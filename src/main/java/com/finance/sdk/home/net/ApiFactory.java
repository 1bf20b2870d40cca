package com.finance.sdk.home.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrovan.android.financelib.http.vo.HiveConfig;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Retrofit services of the home on its sites. Answers are JSON envelopes {code, msg, data}: code 0
 * hands data to the caller, any other code is an error carrying msg. Each call runs when the
 * returned Observable is subscribed. Hive values (Config1) come as an array of {key, code, data}.
 */
public class ApiFactory {
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapterFactory(new HiveConfig.ConfigTypeAdapterFactory()).create();

    private ApiFactory() {
    }

    public static <T> T create(Class<T> api) {
        return create(Constants.financeSite(), api);
    }

    public static <T> T createHive(Class<T> api) {
        return create(Constants.hiveSite(), api);
    }

    public static <T> T createConfig(Class<T> api) {
        return create(Constants.configSite(), api);
    }

    public static <T> T createAether(Class<T> api) {
        return create(Constants.aetherSite(), api);
    }

    public static <T> T createAkitaNew(Class<T> api) {
        return create(Constants.akitaNewSite(), api);
    }

    private static <T> T create(String site, Class<T> api) {
        return new Retrofit.Builder()
                .baseUrl(site.endsWith("/") ? site : site + "/")
                .addConverterFactory(new EnvelopeConverterFactory())
                .addCallAdapterFactory(new ObservableAdapterFactory())
                .build().create(api);
    }

    /** A non-zero code in an answer. */
    public static class ApiException extends IOException {
        public final int code;

        ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final class EnvelopeConverterFactory extends Converter.Factory {
        private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations,
                                                                Retrofit retrofit) {
            return (Converter<ResponseBody, Object>) value -> {
                try {
                    JsonObject body = JsonParser.parseString(value.string()).getAsJsonObject();
                    int code = body.has("code") ? body.get("code").getAsInt() : 0;
                    if (code != 0) {
                        throw new ApiException(code, body.has("msg") ? body.get("msg").getAsString() : "");
                    }
                    JsonElement data = body.get("data");
                    return GSON.fromJson(data, type);
                } finally {
                    value.close();
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            return (Converter<Object, RequestBody>) value -> RequestBody.create(JSON, GSON.toJson(value));
        }
    }

    private static final class ObservableAdapterFactory extends CallAdapter.Factory {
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
                    return Observable.fromCallable(() -> {
                        Response<Object> response = call.clone().execute();
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        return response.body();
                    });
                }
            };
        }
    }
}
