package com.lanrovan.android.financelib.burypoint;

import com.lanrovan.android.skyline.Skyline;

import java.util.Map;

import org.json.JSONObject;

/**
 * Shortcuts for tracking an event with Skyline, with no attributes, one attribute, or a map or
 * JSON object of attributes. Null values in a map are sent as empty strings.
 */
public final class SkylineHelper {
    private SkylineHelper() {
    }

    public static void track(String eventCode) {
        Skyline.track(eventCode);
    }

    public static void track(String eventCode, JSONObject attributes) {
        Skyline.track(eventCode, attributes);
    }

    public static void track(String eventCode, Map<String, ?> attributes) {
        Skyline.track(eventCode, toJson(attributes));
    }

    public static void trackEvent(String eventCode) {
        Skyline.track(eventCode);
    }

    public static void trackEvent(String eventCode, Map<String, ?> attributes) {
        Skyline.track(eventCode, toJson(attributes));
    }

    public static void trackEvent(String eventCode, String key, String value) {
        trackEventWithParam(eventCode, key, value);
    }

    public static void trackEventWithParam(String eventCode, String key, String value) {
        JSONObject attributes = new JSONObject();
        try {
            attributes.put(key, value == null ? "" : value);
        } catch (Exception e) {
            // a null key: send the event without attributes
        }
        Skyline.track(eventCode, attributes);
    }

    public static void trackWithParams(String eventCode, Map<String, ?> attributes) {
        Skyline.track(eventCode, toJson(attributes));
    }

    static JSONObject toJson(Map<String, ?> attributes) {
        if (attributes == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (Map.Entry<String, ?> e : attributes.entrySet()) {
            try {
                json.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
            } catch (Exception ignored) {
                // null key: skipped
            }
        }
        return json;
    }
}
