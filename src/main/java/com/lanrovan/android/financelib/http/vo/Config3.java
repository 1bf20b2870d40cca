/*
 * Holds three typed config values that Gson reads from one JSON array, in the same way as Config2
 * but with one more slot. The adapter reads the first, second and third elements as ConfigBeans of
 * T1, T2 and T3. It keeps their data and stores each code and error at slots 0, 1 and 2.
 */
package com.lanrovan.android.financelib.http.vo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class Config3<T1, T2, T3> extends Config {

    private T1 t1;

    private T2 t2;

    private T3 t3;

    public Config3() {
        super(3);
    }

    public T1 getT1() {
        return t1;
    }

    public T2 getT2() {
        return t2;
    }

    public T3 getT3() {
        return t3;
    }

    public void setT1(T1 t1) {
        this.t1 = t1;
    }

    public void setT2(T2 t2) {
        this.t2 = t2;
    }

    public void setT3(T3 t3) {
        this.t3 = t3;
    }

    public static TypeAdapter createTypeAdapter(final Gson gson, final ParameterizedType type) {
        return new TypeAdapter<Config3<?, ?, ?>>() {
            @Override
            public void write(JsonWriter out, Config3<?, ?, ?> value) throws IOException {
                // do nothing
            }

            @Override
            public Config3<?, ?, ?> read(JsonReader in) throws IOException {
                // Argument order matches element order: Config3<A, B, C> reads A from the first
                // element and C from the third.
                final Type typeT1 = type.getActualTypeArguments()[0];
                final Type typeT2 = type.getActualTypeArguments()[1];
                final Type typeT3 = type.getActualTypeArguments()[2];

                final Config3 config3 = new Config3();
                in.beginArray();
                // An empty array yields null instead of a Config3 with unset values.
                if (!in.hasNext()) {
                    in.endArray();
                    return null;
                }
                // All three elements are read before any field is set, so a read that fails throws
                // before the object is filled or returned.
                final HiveConfig.ConfigBean<?> bean1 = gson.fromJson(in, getConfigType(typeT1));
                final HiveConfig.ConfigBean<?> bean2 = gson.fromJson(in, getConfigType(typeT2));
                final HiveConfig.ConfigBean<?> bean3 = gson.fromJson(in, getConfigType(typeT3));

                config3.setT1(bean1.getData());
                config3.addCode(0, bean1.getCode());
                config3.addError(0, bean1.getError());
                config3.setT2(bean2.getData());
                config3.addCode(1, bean2.getCode());
                config3.addError(1, bean2.getError());
                config3.setT3(bean3.getData());
                config3.addCode(2, bean3.getCode());
                config3.addError(2, bean3.getError());
                // endArray needs the end right after the third element, so the array must hold
                // exactly three.
                in.endArray();

                return config3;
            }
        };
    }
}
