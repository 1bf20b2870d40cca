package com.lanrovan.android.financelib.http.vo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a value that the server may send as JSON text inside a string ("data": "{\"a\":1}") as
 * well as plain JSON. A string value is parsed again as JSON of the target type; a String target
 * keeps the text as it is.
 */
public class StringToJsonFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final TypeAdapter<T> delegate = gson.getAdapter(type);
        if (type.getRawType() == String.class) {
            return delegate;
        }
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.STRING) {
                    return delegate.fromJson(in.nextString());
                }
                return delegate.read(in);
            }
        };
    }
}
