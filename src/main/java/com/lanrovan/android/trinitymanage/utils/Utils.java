package com.lanrovan.android.trinitymanage.utils;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/** JSON helpers of the config SDK. */
public final class Utils {
    private Utils() {
    }

    /** Each element of the array as an object of the class (by its JSON field names). */
    public static <T> List<T> parseArray(JSONArray array, Class<T> clazz) throws JSONException {
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(gson.fromJson(array.getJSONObject(i).toString(), clazz));
        }
        return list;
    }
}
