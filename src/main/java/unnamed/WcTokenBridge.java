package unnamed;

/**
 * Bridge plugin exposed as "setNativeWcToken". It declines destroy callbacks and builds a new
 * CallbackDispatcher tied to itself each time a handler is requested.
 */
public final class WcTokenBridge extends JsBridgePlugin {
    @Override
    public final boolean allowDestroyCallback() {
        return false;
    }

    @Override
    public final String getBridgeName() {
        return "setNativeWcToken";
    }

    @Override
    public final JsCallHandler getJsCallHandler() {
        return new CallbackDispatcher(this, 25);
    }
}
