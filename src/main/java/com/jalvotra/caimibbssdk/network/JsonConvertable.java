package com.jalvotra.caimibbssdk.network;

import org.json.JSONObject;

/**
 * A forum data class built from the "data" object of an API answer.
 */
public interface JsonConvertable<T> {
    T parseJson(JSONObject json);
}
