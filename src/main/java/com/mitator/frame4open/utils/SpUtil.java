package com.mitator.frame4open.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** One named SharedPreferences file holding strings. */
public class SpUtil {
    private SharedPreferences sp;

    public void init(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String get(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
