/*
 * WebView plugin that links page JavaScript to native actions through a JsMethodRegistry.
 * onWebViewCreate builds the registry and queues three injections in the cache: the registry's JS
 * interface, a window.web.actionList array giving each registered action and its timeout, and a
 * bridge script read from a raw resource. onProgressChanged injects them once per load after
 * progress passes 25, and onJsPrompt hands JSON prompts that name a method to the registry.
 * onPageFinished advances the chain only after the page context is ready. Every callback first
 * checks whether the host activity is gone and, if so, skips its work.
 */
package unnamed;

import com.android.wacai.webview.exception.WebError;

import com.android.lanrovan.webview.R;
import com.android.lanrovan.webview.app.WacWebViewFragment;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h3>js与原生交互的插件</h3>
 *
 */

public final class WebViewBridgePlugin extends WebViewClient2 implements WebViewListener, PageFinishedListener {
    /**
     * Created in onWebViewCreate; onJsPrompt dereferences it, so creation must come first.
     */
    public JsMethodRegistry bridge;
    /**
     * Set by a failed load, so the next error-free finish advances at once without waiting for
     * ContextInitializer.
     */
    public boolean pageFinishing;
    /**
     * Records whether this load's scripts were injected; it is reset whenever progress is 25 or
     * below.
     */
    public boolean progressed;

    @Override
    public final boolean onJsPrompt(WebViewState webViewState, String message, String defaultValue, WrapperHolder wrapperHolder,
                        Stoppable stoppable) {
        if (((WacWebViewFragment) webViewState.host.getHost()).isActivityGone()) {
            wrapperHolder.cancel();
            return false;
        }

        try {
            // Prompts that are not JSON, or that lack a string "method", throw JSONException and
            // are reported as not handled.
            final JSONObject jsonObject = new JSONObject(message);
            // only messages carrying a "method" are bridge calls
            jsonObject.getString("method");
            // The registry receives the raw message text, and its result answers the prompt.
            final String result = bridge.invoke(webViewState.host, message);
            wrapperHolder.confirmWith(result);
            stoppable.stop();
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    @Override
    public final void onProgressChanged(WebViewState webViewState, int i, ServiceActionRouter serviceActionRouter) {
        if (((WacWebViewFragment) webViewState.host.getHost()).isActivityGone()) {
            return;
        }
        // Example: progress 10 re-arms injection, 30 injects once, and 60 does nothing, so a new
        // load that starts low injects again.
        if(i <= 25){
            progressed = false;
            return;
        }

        if(!progressed){
            webViewState.cache.injectScripts(webViewState);
            progressed = true;
        }
    }

    @Override
    public final void onPageFinished(WebViewState webViewState, WebError webError, Stoppable stoppable, Advanceable advanceable) {
        if (((WacWebViewFragment) webViewState.host.getHost()).isActivityGone()) {
            advanceable.next();
            return;
        }

        if (webError != null) {
            pageFinishing = true;
            advanceable.next();
        } else {
            if (pageFinishing) {
                pageFinishing = false;
                advanceable.next();
                return;
            }

            // The chain goes on once the page's bridge answers (or after its 1 s timeout).
            ContextInitializer.obtain(webViewState).observe(webViewState)
                    .subscribe(ready -> advanceable.next(), error -> advanceable.next());
        }
    }

    @Override
    public final void onWebViewCreate(WebViewState webViewState, Stoppable stoppable, Advanceable advanceable) {
        ContextInitializer cache = webViewState.cache;
        if (((WacWebViewFragment) webViewState.host.getHost()).isActivityGone()) {
            advanceable.next();
            return;
        }

        bridge = new JsMethodRegistry(1);
        ArrayList injections = cache.injections;
        injections.add(bridge.jsInterface);

        InputStream bridgeStream = webViewState.host.getContext().getResources().openRawResource(R.raw.bridge);

        // describe every registered action with its timeout for the page
        JSONArray actionList = new JSONArray();
        HashMap actions = BridgeRegistry.actions;
        for (String action : (Set<String>) actions.keySet()) {
            JSONObject actionObject = new JSONObject();
            try {
                actionObject.put("action", action);
                // Actions without options are listed with a timeout of 0.
                if (((ActionEntry) actions.get(action)).options != null) {
                    actionObject.put("timeout", ((ActionEntry) actions.get(action)).options.timeout);
                } else {
                    actionObject.put("timeout", 0);
                }
                actionList.put(actionObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        injections.add("javascript:window.web.actionList=" + actionList.toString());

        String defaultBridge = "";
        try {
            // The \\A delimiter makes next() return the whole stream as one token. With an empty
            // resource, hasNext is false and defaultBridge stays unchanged.
            Scanner scanner = new Scanner(bridgeStream, "UTF-8").useDelimiter("\\A");
            if (scanner.hasNext()) {
                defaultBridge = scanner.next();
            }
            bridgeStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        injections.add("javascript:" + defaultBridge);

        advanceable.next();
    }
}
