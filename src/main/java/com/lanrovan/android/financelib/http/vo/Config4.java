/*
 * Holds a list of config values that Gson reads from a JSON array of any length. T must be a
 * parameterized type whose first argument is the element type. Each element is read as a
 * ConfigBean of that element type, its data is appended to the list, and its code and error are
 * stored at the element's position.
 */
package com.lanrovan.android.financelib.http.vo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class Config4<T> extends Config {

    private T t;

    public Config4() {
        super(1);
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    public static TypeAdapter createTypeAdapter(final Gson gson, final ParameterizedType type) {
        return new TypeAdapter<Config4<?>>() {
            @Override
            public void write(JsonWriter out, Config4<?> value) throws IOException {
                // do nothing
            }

            @Override
            public Config4<?> read(JsonReader in) throws IOException {
                final Type type1 = type.getActualTypeArguments()[0];
                // For Config4<List<Foo>>, type1 is List<Foo> and type2 is Foo; a T that is not
                // parameterized fails this cast.
                final Type type2 = ((ParameterizedType) type1).getActualTypeArguments()[0];

                final Config4 config4 = new Config4();
                final ArrayList list = new ArrayList();
                int position = 0;
                in.beginArray();
                // Unlike the fixed-size configs, an empty array gives a Config4 holding an empty
                // list, not null.
                while (in.hasNext()) {
                    final HiveConfig.ConfigBean<?> bean = gson.fromJson(in, getConfigType(type2));
                    list.add(bean.getData());
                    config4.addCode(position, bean.getCode());
                    config4.addError(position, bean.getError());

                    position++;
                }
                config4.setT(list);
                in.endArray();

                return config4;
            }
        };
    }
}
