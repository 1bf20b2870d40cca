package com.lanrovan.android.rn.bridge;

import android.app.Application;

import com.facebook.react.bridge.Promise;
import com.facebook.soloader.SoLoader;

import java.lang.reflect.Field;

/**
 * Starts the React bridge as its host does (ReactBridgeSDK.init after the app's start, then the
 * base bundle), and stands for the JS side: a call of NativeModules.Name.method and its promise.
 */
public final class ReactTestHost {
    private ReactTestHost() {
    }

    /**
     * ReactBridgeSDK starts once per process; the tests share one, so a start for a new test's app
     * runs the start again as a new process would.
     */
    public static void start(Application app) throws Exception {
        if (ReactBridgeSDK.isInitialized() && ReactBridgeSDK.getApplication() != app) {
            Field initialized = ReactBridgeSDK.class.getDeclaredField("initialized");
            initialized.setAccessible(true);
            initialized.setBoolean(null, false);
        }
        // the JVM has no native libraries to load: the loader's own test mode
        SoLoader.setInTestMode();
        // this host runs without a bundle update server
        ReactBridgeSDK.setConfiguration(new ReactConfiguration().setUpdateEnabled(false));
        ReactBridgeSDK.init(app);
        ReactBridgeSDK.preloadBaseBundle();
    }

    /** JS: NativeModules.ReduxPigeon.call(key, params) — the promise's answer. */
    public static JsPromise pigeon(String key, String params) throws Throwable {
        JsPromise promise = new JsPromise();
        ReactBridgeSDK.getReactInstanceManager().callNativeMethod("ReduxPigeon", "call", key, params, promise);
        return promise;
    }

    /** What JS receives: the resolved value, or the rejection's message. */
    public static final class JsPromise implements Promise {
        public boolean answered;
        public Object value;
        public String error;

        @Override
        public void resolve(Object value) {
            answered = true;
            this.value = value;
        }

        @Override
        public void reject(String code, String message) {
            reject(message);
        }

        @Override
        public void reject(String code, Throwable e) {
            reject(e);
        }

        @Override
        public void reject(String code, String message, Throwable e) {
            reject(message);
        }

        @Override
        public void reject(String message) {
            answered = true;
            error = message;
        }

        @Override
        public void reject(Throwable e) {
            reject(String.valueOf(e));
        }
    }
}
