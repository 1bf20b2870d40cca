package com.lanrovan.android.reduxpigeon;

import android.app.Activity;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of the native handlers the JS side can call by key. Params arrive as JSON text and
 * are read into the type given at registration; with no type the text itself is passed on.
 */
public final class PigeonManager {
    private static final PigeonManager INSTANCE = new PigeonManager();

    private final Map<String, Entry<?>> entries = new HashMap<>();
    private final Gson gson = new Gson();

    private static final class Entry<T> {
        final Class<T> type;
        final PigeonListening<T> listening;

        Entry(Class<T> type, PigeonListening<T> listening) {
            this.type = type;
            this.listening = listening;
        }
    }

    private PigeonManager() {
    }

    public static PigeonManager getInstance() {
        return INSTANCE;
    }

    /**
     * A later registration of the same key replaces the earlier one.
     */
    public synchronized <T> void register(String key, Class<T> type, PigeonListening<T> listening) {
        entries.put(key, new Entry<>(type, listening));
    }

    public synchronized boolean isRegistered(String key) {
        return entries.containsKey(key);
    }

    /**
     * Runs the handler of key. An unknown key or params that don't parse reject the promise.
     */
    @SuppressWarnings("unchecked")
    public void dispatch(Activity activity, String key, String params, PigeonPromise promise) {
        Entry<Object> entry;
        synchronized (this) {
            entry = (Entry<Object>) entries.get(key);
        }
        if (entry == null) {
            promise.reject("no pigeon registered for " + key);
            return;
        }
        Object parsed;
        try {
            parsed = entry.type == null || (Class<?>) entry.type == String.class ? params : gson.fromJson(params, entry.type);
        } catch (RuntimeException e) {
            promise.reject("bad params for " + key + ": " + e.getMessage());
            return;
        }
        entry.listening.run(activity, parsed, promise);
    }
}
