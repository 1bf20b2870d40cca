/*
 * Provides a JavaScript bridge named "request" that can be destroyed with its page. Each lookup
 * returns a new ApiRequestHandler bound to this plugin and its Gson.
 */
package unnamed;

import com.google.gson.Gson;

public final class RequestBridge extends JsBridgePlugin {

    public final Gson gson = new Gson();

    @Override
    public final boolean allowDestroyCallback() {
        return true;
    }

    @Override
    public final String getBridgeName() {
        return "request";
    }

    @Override
    public final JsCallHandler getJsCallHandler() {
        return new ApiRequestHandler(this);
    }
}
