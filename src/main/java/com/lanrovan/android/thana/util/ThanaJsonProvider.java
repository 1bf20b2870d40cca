/*
 * Serializes and parses JSON through a single Gson instance, shared as a singleton through a
 * holder class. In toJson(Object), a null argument is serialized as JsonNull, which gives the text
 * "null". Any other object is serialized using its runtime class as the type, so fields declared
 * only in subclasses are included.
 */
package com.lanrovan.android.thana.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;

import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;

public class ThanaJsonProvider {

    private GsonBuilder gsonBuilder;
    private Gson gson;

    private ThanaJsonProvider() {
        gsonBuilder = new GsonBuilder();
        gson = new Gson();
    }

    public static ThanaJsonProvider getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The JVM initializes this nested class on the first getInstance call, so the provider is
     * created lazily and only once.
     */
    private static final class Holder {

        private static final ThanaJsonProvider INSTANCE =
                new ThanaJsonProvider();
    }

    public String toJson(Object src) {
        if (null == src) {
            return toJson(JsonNull.INSTANCE);
        }
        return toJson(src, src.getClass());
    }

    public String toJson(Object src, @NotNull Type typeOfSrc) {
        return gson.toJson(src, typeOfSrc);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public interface ScfJsonDeserializer<T> {
    }

}
