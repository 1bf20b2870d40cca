package com.lanrovan.android.messagecentersdk.utils;

import android.content.Context;

import com.google.gson.Gson;

import rx.Observable;

/** A small JSON cache of server results in preferences, one entry per key. */
public class McCacheUtils {

    public static void writeCache(Object value, String key) {
        Context context = MessageGlobal.getInstance().getContext();
        if (context != null) {
            context.getSharedPreferences("mc_cache", Context.MODE_PRIVATE).edit()
                    .putString(key, new Gson().toJson(value)).apply();
        }
    }

    /** Emits the cached value, or null when there is none (or it can't be read), then completes. */
    public static <T> Observable<T> readCache(Class<T> type, String key) {
        T value = null;
        Context context = MessageGlobal.getInstance().getContext();
        if (context != null) {
            String json = context.getSharedPreferences("mc_cache", Context.MODE_PRIVATE).getString(key, null);
            try {
                value = json == null ? null : new Gson().fromJson(json, type);
            } catch (RuntimeException e) {
                value = null;
            }
        }
        return Observable.just(value);
    }
}
