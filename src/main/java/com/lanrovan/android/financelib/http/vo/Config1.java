/*
 * Holds one typed config value that Gson reads from a JSON array of config entries. The adapter
 * from createTypeAdapter reads the first entry as a ConfigBean of T. It keeps that entry's data as
 * the value and stores its code and error at slot 0.
 */
package com.lanrovan.android.financelib.http.vo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class Config1<T> extends Config {

    private T t;

    public Config1() {
        super(1);
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    public static TypeAdapter createTypeAdapter(final Gson gson, final ParameterizedType type) {
        return new TypeAdapter<Config1<?>>() {
            @Override
            public void write(JsonWriter out, Config1<?> value) throws IOException {
                // do nothing
            }

            @Override
            public Config1<?> read(JsonReader in) throws IOException {
                // T comes from the declared type; for example, Config1<HttpDNSConfig> gives
                // HttpDNSConfig.
                final Type typeT = type.getActualTypeArguments()[0];

                final Config1 config1 = new Config1();
                in.beginArray();
                // An empty array yields null rather than an empty Config1.
                if (!in.hasNext()) {
                    in.endArray();
                    return null;
                }
                final HiveConfig.ConfigBean<?> bean1 = gson.fromJson(in, getConfigType(typeT));
                config1.setT(bean1.getData());
                config1.addCode(0, bean1.getCode());
                config1.addError(0, bean1.getError());
                // endArray expects the end right after the first entry, so the array must hold at
                // most one element.
                in.endArray();
                return config1;
            }
        };
    }
}
