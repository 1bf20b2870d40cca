/*
 * Holds two typed config values that Gson reads from one JSON array. The adapter reads the first
 * element as a ConfigBean of T1 and the second as a ConfigBean of T2. It keeps their data as t1
 * and t2 and stores their codes and errors at slots 0 and 1.
 */
package com.lanrovan.android.financelib.http.vo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class Config2<T1, T2> extends Config {

    private T1 t1;

    private T2 t2;

    public Config2() {
        super(2);
    }

    public T1 getT1() {
        return t1;
    }

    public T2 getT2() {
        return t2;
    }

    public void setT1(T1 t1) {
        this.t1 = t1;
    }

    public void setT2(T2 t2) {
        this.t2 = t2;
    }

    public static TypeAdapter createTypeAdapter(final Gson gson, final ParameterizedType type) {
        return new TypeAdapter<Config2<?, ?>>() {
            @Override
            public void write(JsonWriter out, Config2<?, ?> value) throws IOException {
                // do nothing
            }

            @Override
            public Config2<?, ?> read(JsonReader in) throws IOException {
                // Both type arguments come from the declared type, and their order matches element
                // order: Config2<A, B> reads A first and then B.
                final Type typeT1 = type.getActualTypeArguments()[0];
                final Type typeT2 = type.getActualTypeArguments()[1];

                final Config2 config2 = new Config2();
                in.beginArray();
                // An empty array yields null; a non-empty one must hold exactly two elements to be
                // read through.
                if (!in.hasNext()) {
                    in.endArray();
                    return null;
                }
                final HiveConfig.ConfigBean<?> bean1 = gson.fromJson(in, getConfigType(typeT1));
                final HiveConfig.ConfigBean<?> bean2 = gson.fromJson(in, getConfigType(typeT2));
                // Slots are added as 0 and then 1, because addCode and addError insert by
                // position.
                config2.setT1(bean1.getData());
                config2.addCode(0, bean1.getCode());
                config2.addError(0, bean1.getError());
                config2.setT2(bean2.getData());
                config2.addCode(1, bean2.getCode());
                config2.addError(1, bean2.getError());
                in.endArray();

                return config2;
            }
        };
    }
}
