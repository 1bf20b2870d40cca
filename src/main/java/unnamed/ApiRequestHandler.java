package unnamed;

import java.util.HashMap;

import org.json.JSONObject;
import rx.Observable;

public final class ApiRequestHandler implements JsCallHandler {

    public final RequestBridge presenter;

    public ApiRequestHandler(RequestBridge requestBridge) {
        this.presenter = requestBridge;
    }

    /**
     * These are the same headers HiveRequestBuilder sends, with the token read at call time.
     */
    public static HashMap buildHeaders() {
        HashMap map = FragmentTransactionHelper.hashMapOf("Connection",
                "Keep-Alive", "Content-Type",
                "application/json");
        map.put("X-Access-Token",
                ((AccountInfo) AppContext.getInstance().getAccount()).getAppKey());
        return map;
    }

    @Override
    public final void handle(WebViewState webViewState, JSONObject params, DelayedTask callback) {
        // params enter through ActionDispatcher kind 3; only the final Subscriber receives the JS
        // callback.
        Observable
                .create(new ActionDispatcher(3, this,
                        params))
                .map(new MultiCaseFunction(this, 18))
                .map(new Consumer(this, 1))
                .flatMap(new Consumer(this, 0))
                .subscribe(new Subscriber(0, this, callback));
    }

}
