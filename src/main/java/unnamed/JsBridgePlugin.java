package unnamed;

/**
 * A web-view plugin that offers one JS bridge call to pages: the call's name and its handler.
 */
public abstract class JsBridgePlugin {

    public abstract String getBridgeName();

    public abstract JsCallHandler getJsCallHandler();

    /** Whether the handler's pending callbacks may be dropped when the web view goes away. */
    public boolean allowDestroyCallback() {
        return true;
    }
}
