/*
 * Gives data classes JSON conversion through Gson: fromJsonObject returns a new object of the
 * receiver's runtime class, and toJsonString serializes this object.
 */
package com.jalvotra.caimibbssdk.network;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 业务层数据基类,把 json 转成 object
 */
public abstract class JsonBaseData<T extends JsonBaseData> {

  public JsonBaseData fromJsonObject(JSONObject jsonStr) {
    return new Gson().fromJson(jsonStr.toString(), this.getClass());
  }

  public String toJsonString() {
    return new Gson().toJson(this);
  }
}
