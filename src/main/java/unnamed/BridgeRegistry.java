package unnamed;

import java.util.HashMap;

/** The actions pages call through the bridge (window.web.call), by name; a name registered again replaces the old. */
public final class BridgeRegistry {
    public static final HashMap actions = new HashMap();

    private BridgeRegistry() {
    }

    public static synchronized void register(String name, JsCallHandler handler, ActionEntry.Options options) {
        actions.put(name, new ActionEntry(handler, options));
    }
}
