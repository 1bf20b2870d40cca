package com.jalvotra.point;

import android.util.Log;

import java.util.Map;

/** Analytics points: an event name with its parameters. */
public class PointSDK {
    private static final String TAG = "PointSDK";
    private static final PointSDK INSTANCE = new PointSDK();
    private String host;

    public static PointSDK getInstance() {
        return INSTANCE;
    }

    /** The host the points go to; the app's environment sets it (UrlCenter). */
    public void setHost(String host) {
        this.host = host;
    }

    public static void trackEvent(String event) {
        Log.i(TAG, event);
    }

    public static void trackEvent(String event, Map<String, String> params) {
        Log.i(TAG, event + " " + params);
    }

    /** A click event (the older name of trackEvent). */
    public static void logEvent(String event) {
        trackEvent(event);
    }

    public static void logEvent(String event, Map<String, String> params) {
        trackEvent(event, params);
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

    /** An event with named values. */
    public static void onEvent(String event, Map<String, String> params) {
        Log.i(TAG, event + " " + params);
    }
}
