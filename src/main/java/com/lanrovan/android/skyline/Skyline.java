package com.lanrovan.android.skyline;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Event tracker: each tracked event (code, attributes, time) is queued until it is taken for
 * upload. The queue keeps the newest MAX_PENDING events.
 */
public final class Skyline {
    static final int MAX_PENDING = 500;
    private static final String TAG = "Skyline";
    private static Config config;
    private static final List<JSONObject> pending = new ArrayList<>();

    private Skyline() {
    }

    public static void init(Config config) {
        Skyline.config = config;
    }

    /**
     * Null until {@link #init} ran.
     */
    public static Config getConfig() {
        return config;
    }

    public static void track(String eventCode) {
        track(eventCode, null);
    }

    /**
     * attributes may be null. An empty event code is dropped.
     */
    public static void track(String eventCode, JSONObject attributes) {
        if (eventCode == null || eventCode.length() == 0) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventCode);
            event.put("time", System.currentTimeMillis());
            if (attributes != null) {
                event.put("attributes", attributes);
            }
        } catch (JSONException e) {
            Log.w(TAG, "bad event " + eventCode, e);
            return;
        }
        synchronized (pending) {
            pending.add(event);
            if (pending.size() > MAX_PENDING) {
                pending.remove(0);
            }
        }
    }

    /**
     * Hands out the queued events, oldest first, and empties the queue.
     */
    public static List<JSONObject> takePending() {
        synchronized (pending) {
            List<JSONObject> out = new ArrayList<>(pending);
            pending.clear();
            return out;
        }
    }
}
