package com.android.wacai.webview.jsbridge.handler;

import com.android.wacai.webview.bridge.JsCallHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * The JS call handlers pages can reach, by call name; a later registration under the same name
 * replaces the earlier one.
 */
public final class JsCallerHandlerManager {

    private static final Map<String, JsCallHandler> sHandlers = new HashMap<>();

    private JsCallerHandlerManager() {
    }

    public static synchronized void register(String name, JsCallHandler handler) {
        sHandlers.put(name, handler);
    }

    /**
     * The handler registered under name, or null.
     */
    public static synchronized JsCallHandler get(String name) {
        return sHandlers.get(name);
    }
}
