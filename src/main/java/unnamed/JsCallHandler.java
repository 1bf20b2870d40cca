package unnamed;

import org.json.JSONObject;

/** Handles one named call a page makes through the JS bridge. */
public interface JsCallHandler {
    void handle(WebViewState state, JSONObject args, DelayedTask callback);
}
