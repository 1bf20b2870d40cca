package unnamed;

import com.android.volley.Request;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.DownloadRequestBuilder;

/**
 * Registers the script bridge handlers by name. The int given to a shared handler class selects
 * which action it performs.
 */
public final class WebBridgeInitializer extends Plugin {
    @Override
    public final void init(WebViewState webViewState, Stoppable stoppable, Advanceable advanceable) {
        // Each number picks the behaviour inside its handler class. The same number in different
        // classes means different actions. For example, "share" and "shareTo" both use
        // ImageShareHandler(8), so they behave the same.
        Bridge.register("compatTokenFailed", new Logger2(19), null);
        Bridge.register("compatCloseWebViewWithMessage", new Logger2(20), null);
        Bridge.register("compatTransformBackToCloseWithMessage", new Logger2(21), null);
        Bridge.register("compatSetNavTitle", new Logger2(22), null);
        Bridge.register("login", new ActionHandler(10), null);
        Bridge.register("loginThenOpen", new ActionHandler(2), null);
        Bridge.register("loginThenPopup", new ActionHandler(5), null);
        Bridge.register("isLogin", new ActionHandler(6), null);
        Bridge.register("close", new ActionHandler(7), null);
        Bridge.register("open", new ActionHandler(8), null);
        Bridge.register("popup", new ActionHandler(9), null);
        Bridge.register("nt", new ActionHandler(11), null);
        Bridge.register("getClientInfo", new ActionHandler(12), null);
        Bridge.register("popupForResult", new ActionHandler(13), null);
        Bridge.register("setResult", new ActionHandler(14), null);
        Bridge.register("setError", new ActionHandler(15), null);
        Bridge.register("setNavBar", new ParseUtils(), null);
        Bridge.register("share", new ImageShareHandler(8), null);
        Bridge.register("shareTo", new ImageShareHandler(8), null);
        Bridge.register("openWechatMiniProgram", new WeChatShareHandler(7), null);
        Bridge.register("tel", new ActionHandler(16), null);
        Bridge.register("browseImage", new ActionHandler(17), null);
        Bridge.register("ping", new ActionHandler(18), null);
        Bridge.register("transformBack2Close", new ActionHandler(19), null);
        Bridge.register("log", new ActionHandler(20), null);
        Bridge.register("logout", new ActionHandler(21), null);
        Bridge.register("getSkylineConfig", new ActionHandler(0), null);
        Bridge.register("interceptBackPress", new ActionHandler(1), null);
        Bridge.register("clearBackPress", new ActionHandler(3), null);
        Bridge.register("request", new WrapperHolder(14), null);
        Bridge.register("isAuth", new ActionHandler(4), null);
        HostWhitelist holder = HostWhitelist.instance;
        // The host whitelist is fetched only when network use is allowed. The downloaded file goes
        // to HostWhitelist.hostFilePath, and the response is passed to CallbackDispatcher.
        if (AppContext.getInstance().isNetworkAllowed()) {
            Request<String> request = new DownloadRequestBuilder()
                    .setUrl("https://dyn.cdn.example/trinity/white-list.json")
                    .setResponseListener(new CallbackDispatcher(holder, 13))
                    .setErrorListener(new ErrorLogListener(4))
                    .setTarget(HostWhitelist.hostFilePath)
                    .build();
            VolleyTools.getHeavyTrafficQueue().add(request);
        }

        // Runs without waiting for the whitelist download. Volley requests run asynchronously, so
        // bridge setup continues before the file arrives.
        advanceable.next();
    }
}
