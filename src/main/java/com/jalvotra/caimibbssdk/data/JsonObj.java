/*
 * Wraps a raw JSONObject, so callers that expect a JsonConvertable can receive the response
 * untouched.
 */
package com.jalvotra.caimibbssdk.data;

import com.jalvotra.caimibbssdk.network.JsonConvertable;

import org.json.JSONObject;

public class JsonObj implements JsonConvertable {

    private JSONObject json;

    public JSONObject getJson() {
        return json;
    }

    public JsonObj() {
    }

    JsonObj(JSONObject json) {
        this.json = json;
    }

    /**
     * Returns a new wrapper; this instance's json is left as it was.
     */
    public JsonObj fromJson(JSONObject jsonObject) {
        return new JsonObj(jsonObject);
    }

    @Override
    public String toString() {
        return "JsonObj{" +
                "json=" + json +
                '}';
    }

    @Override
    public JsonConvertable parseJson(final JSONObject jsonObject) {
        return this.fromJson(jsonObject);
    }
}
