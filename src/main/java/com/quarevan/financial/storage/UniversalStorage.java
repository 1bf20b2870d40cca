/*
 * Forwards put and get to Hawk's static methods, so values are kept by whatever storage Hawk was
 * set up with. The private constructor leaves only static use.
 */
package com.quarevan.financial.storage;

import android.content.Context;

import androidx.annotation.Nullable;

import com.orhanobut.hawk.Hawk;

/**
 * 配置存储工具类
 */
public class UniversalStorage {

    private UniversalStorage() {
    }

    public static void init(Context context) {
    }

    public static <T> void put(@Nullable String key, T value) {
        Hawk.put(key, value);
    }

    /**
     * T is inferred at the call site, so asking for the wrong type fails with a ClassCastException
     * where the value is used.
     */
    public static <T> T get(String key) {
        //noinspection unchecked
        return Hawk.get(key);
    }

    public interface SavePredicate<T> {
    }

}
