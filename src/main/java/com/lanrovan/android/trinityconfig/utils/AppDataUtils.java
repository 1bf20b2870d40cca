package com.lanrovan.android.trinityconfig.utils;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/** Device facts sent with config requests. */
public class AppDataUtils {
    public static Map<String, String> getAppData() {
        Map<String, String> data = new HashMap<>();
        data.put("MANUFACTURER", Build.MANUFACTURER);
        data.put("MODEL", Build.MODEL);
        return data;
    }
}
