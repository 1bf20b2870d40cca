/*
 * Plugin start-up that registers the JavaScript bridge names pages may call, queues a download of
 * the host whitelist file, then advances the plugin chain. Most names map to an ActionHandler kind
 * number, and a few have dedicated handlers. JsBridgeHandler kinds 0 to 24 and the bridge plugins
 * in ItemRegistry.primaryItems register under their own names. advanceable.next runs whether or
 * not the download is queued.
 */
package unnamed;

import com.android.volley.Request;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.DownloadRequestBuilder;

import java.util.ArrayList;

public final class WebBridgeInitializer extends Plugin {
    @Override
    public final void init(WebViewState webViewState, Stoppable stoppable, Advanceable advanceable) {
        // Each name is paired with the ActionHandler kind number shown. The numbers do not follow
        // the order of the names, so match names to kinds by this table rather than by position.
        BridgeRegistry.register("compatTokenFailed", new ActionHandler(25), null);
        BridgeRegistry.register("compatCloseWebViewWithMessage", new ActionHandler(26), null);
        BridgeRegistry.register("compatTransformBackToCloseWithMessage", new ActionHandler(27), null);
        BridgeRegistry.register("compatSetNavTitle", new ActionHandler(28), null);
        BridgeRegistry.register("login", new ActionHandler(10), null);
        BridgeRegistry.register("loginThenOpen", new ActionHandler(2), null);
        BridgeRegistry.register("loginThenPopup", new ActionHandler(5), null);
        BridgeRegistry.register("isLogin", new ActionHandler(6), null);
        BridgeRegistry.register("close", new ActionHandler(7), null);
        BridgeRegistry.register("open", new ActionHandler(8), null);
        BridgeRegistry.register("popup", new ActionHandler(9), null);
        BridgeRegistry.register("nt", new ActionHandler(11), null);
        BridgeRegistry.register("getClientInfo", new ActionHandler(12), null);
        BridgeRegistry.register("popupForResult", new ActionHandler(13), null);
        BridgeRegistry.register("setResult", new ActionHandler(14), null);
        BridgeRegistry.register("setError", new ActionHandler(15), null);
        BridgeRegistry.register("setNavBar", new ParseUtils(), null);
        // "share" and "shareTo" each get their own ImageShareHandler instance of the same kind 8.
        BridgeRegistry.register("share", new ImageShareHandler(8), null);
        BridgeRegistry.register("shareTo", new ImageShareHandler(8), null);
        BridgeRegistry.register("openWechatMiniProgram", new WeChatShareHandler(7), null);
        BridgeRegistry.register("tel", new ActionHandler(16), null);
        BridgeRegistry.register("browseImage", new ActionHandler(17), null);
        BridgeRegistry.register("ping", new ActionHandler(18), null);
        BridgeRegistry.register("transformBack2Close", new ActionHandler(19), null);
        BridgeRegistry.register("log", new ActionHandler(20), null);
        BridgeRegistry.register("logout", new ActionHandler(21), null);
        BridgeRegistry.register("getSkylineConfig", new ActionHandler(0), null);
        BridgeRegistry.register("interceptBackPress", new ActionHandler(1), null);
        BridgeRegistry.register("clearBackPress", new ActionHandler(3), null);
        BridgeRegistry.register("request", new ActionHandler(29), null);
        BridgeRegistry.register("isAuth", new ActionHandler(4), null);
        // The page plugins that offer one bridge each, under their own names: the app's
        // (JsBridgeHandler kinds 0 to 24) and those among the web view plugins (ItemRegistry).
        ArrayList<JsBridgePlugin> plugins = new ArrayList<>();
        // Kinds 0 to 24 inclusive make 25 handlers, each reporting its own bridge name and call
        // handler.
        for (int i = 0; i <= 24; i++) plugins.add(new JsBridgeHandler(i));
        // Only primary items that implement JsBridgePlugin are registered; all others are skipped.
        for (Object item : ItemRegistry.primaryItems) if (item instanceof JsBridgePlugin) plugins.add((JsBridgePlugin) item);
        for (JsBridgePlugin plugin : plugins) BridgeRegistry.register(plugin.getBridgeName(), plugin.getJsCallHandler(), null);
        // ttdRecord: the web SDK's recorded video Q&A (OpenTtdRecordMiddleWare) on this page.
        BridgeRegistry.register("ttdRecord", (state, args, callback) -> new com.quarevan.financial.webview.middleware.OpenTtdRecordMiddleWare()
                .getJsCallHandler().handle(new FragmentWebViewContext(state), args, JsBridgeHandler.answer(callback)), null);
        HostWhitelist holder = HostWhitelist.instance;
        // Without network permission no request is made, and the chain still advances below.
        if (AppContext.getInstance().isNetworkAllowed()) {
            // The whitelist file path is given as the request target. The response goes to
            // CallbackDispatcher kind 13 with the shared HostWhitelist, and errors go to
            // ErrorLogListener kind 4.
            Request<String> request = new DownloadRequestBuilder()
                    .setUrl("https://dyn.cdn.example/trinity/white-list.json")
                    .setResponseListener(new CallbackDispatcher(holder, 13))
                    .setErrorListener(new ErrorLogListener(4))
                    .setTarget(HostWhitelist.hostFilePath)
                    .build();
            // Adding to the Volley queue is asynchronous, so init does not wait for the download.
            VolleyTools.getHeavyTrafficQueue().add(request);
        }

        // Runs at once, possibly before the whitelist download has finished.
        advanceable.next();
    }
}
