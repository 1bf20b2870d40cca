package com.lanrovan.android.messagecentersdk.remote;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Turns a message server answer into a result object. An answer whose "code" is not 0 is a failure
 * carrying its "error" text. getResultType, when not null, wins over getResultClass.
 */
public abstract class JsonResponseHandle<T> {

    public abstract Class getResultClass();

    public abstract Type getResultType();

    public abstract void onResponse(boolean fromCache, boolean isSuccess, T result, String error);

    @SuppressWarnings("unchecked")
    void handleBody(String body) {
        T result;
        try {
            Gson gson = new Gson();
            JsonObject json = gson.fromJson(body, JsonObject.class);
            if (json == null) {
                onResponse(false, false, null, "empty response");
                return;
            }
            if (json.has("code") && json.get("code").getAsInt() != 0) {
                onResponse(false, false, null, json.has("error") ? json.get("error").getAsString() : null);
                return;
            }
            Type type = getResultType();
            result = type != null ? (T) gson.fromJson(json, type) : (T) gson.fromJson(json, getResultClass());
        } catch (RuntimeException e) {
            onResponse(false, false, null, e.getMessage());
            return;
        }
        onResponse(false, true, result, null);
    }

    void handleFailure(String error) {
        onResponse(false, false, null, error);
    }
}
