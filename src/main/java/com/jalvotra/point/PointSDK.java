package com.jalvotra.point;

import android.util.Log;

import java.util.Map;

/** Analytics points: an event name with its parameters. */
public class PointSDK {
    private static final String TAG = "PointSDK";

    public static void trackEvent(String event) {
        Log.i(TAG, event);
    }

    public static void trackEvent(String event, Map<String, String> params) {
        Log.i(TAG, event + " " + params);
    }

    /** An event by numeric id (named through PointRouter when a mapping is registered) with one value. */
    public static void onEvent(int eventId, String value) {
        Log.i(TAG, PointRouter.nameOf(eventId) + " " + value);
    }

    /** An event without values. */
    public static void onEvent(String event) {
        Log.i(TAG, event);
    }

    /** An event with one value (e.g. the tab position). */
    public static void onEvent(String event, String value) {
        Log.i(TAG, event + " " + value);
    }
}
