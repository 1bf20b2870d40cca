package unnamed;

import java.util.HashMap;

/** Tracks analytics events by name, with an optional value; one shared instance. */
public final class EventTracker {
    public static final EventTracker instance = new EventTracker();

    private EventTracker() {
    }

    /** Tracks the event with the default properties. */
    public static void trackEventWithDefaults(String event, boolean flush) {
        EmptyRunnable.trackEventWithDefaults(event, flush);
    }

    /** Same as {@link #trackEventWithDefaults(String, boolean)}. */
    public static void trackEvent(String event, boolean flush) {
        EmptyRunnable.trackEventWithDefaults(event, flush);
    }

    /** Same as {@link #trackEventWithDefaults(String, boolean)}. */
    public static void track(String event, boolean flush) {
        EmptyRunnable.trackEventWithDefaults(event, flush);
    }

    /** Tracks the event. */
    public void trackEvent(String event) {
        EmptyRunnable.trackEventWithDefaults(event, false);
    }

    /** Tracks the event with its value. */
    public void trackEventWithValue(String event, String value) {
        HashMap params = new HashMap();
        params.put("value", value);
        AppUtils2.trackEvent(event, params);
    }

    /** Same as {@link #trackEventWithValue(String, String)}. */
    public void record(String event, String value) {
        trackEventWithValue(event, value);
    }
}
