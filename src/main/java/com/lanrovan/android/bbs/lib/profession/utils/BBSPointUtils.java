package com.lanrovan.android.bbs.lib.profession.utils;

import com.jalvotra.point.PointSDK;

import java.util.HashMap;
import java.util.Map;

/** Forum analytics points, sent through PointSDK. */
public class BBSPointUtils {

    /** A click point. */
    public static void trackClick(String event) {
        onEvent(event);
    }

    public static void trackEvent(String event) {
        onEvent(event);
    }

    public static void trackEventWithParam(String event, String key, String value) {
        onEventWithParam(event, key, value);
    }

    public static void onEvent(String event) {
        PointSDK.trackEvent(event, new HashMap<String, String>());
    }

    public static void onEventWithParam(String event, String key, String value) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(key, value);
        PointSDK.trackEvent(event, params);
    }

    public static void onEventWithParams(String event, String key1, String value1, String key2, String value2) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(key1, value1);
        params.put(key2, value2);
        PointSDK.trackEvent(event, params);
    }
}
