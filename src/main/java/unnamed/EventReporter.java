package unnamed;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/** Tracks an analytics event whose properties are the fields of an event bean. */
public final class EventReporter {
    public static final Gson gson = new Gson();

    private EventReporter() {
    }

    /** Tracks the event with the bean's fields as its properties. */
    public static void report(String event, Object bean) {
        JSONObject params;
        try {
            params = new JSONObject(gson.toJson(bean));
        } catch (JSONException e) {
            params = new JSONObject();
        }
        EmptyRunnable.trackEvent(event, params, false);
    }

    /** Same as {@link #report(String, Object)}. */
    public static void reportEvent(String event, Object bean) {
        report(event, bean);
    }
}
