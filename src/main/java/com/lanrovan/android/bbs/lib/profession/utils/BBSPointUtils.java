package com.lanrovan.android.bbs.lib.profession.utils;

import com.jalvotra.point.PointSDK;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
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

    public static void trackEvent(String event, String key, String value) {
        onEventWithParam(event, key, value);
    }

    public static void trackEvent(String event, String key1, String value1, String key2, String value2) {
        onEventWithParams(event, key1, value1, key2, value2);
    }

    /** A point with the properties of a JSON object, each sent as text. */
    public static void trackEvent(String event, JSONObject properties) {
        Map<String, String> params = new HashMap<String, String>();
        for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            params.put(key, String.valueOf(properties.opt(key)));
        }
        PointSDK.trackEvent(event, params);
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
