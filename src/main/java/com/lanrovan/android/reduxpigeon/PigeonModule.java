package com.lanrovan.android.reduxpigeon;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;

/**
 * The React side's way into the pigeon handlers: call(key, params JSON) runs the handler of key
 * for the activity in front; its answer goes back to JS as JSON text (null as null).
 */
public class PigeonModule extends ReactContextBaseJavaModule {
    private static final Gson GSON = new Gson();

    public PigeonModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ReduxPigeon";
    }

    @ReactMethod
    public void call(String key, String params, final Promise promise) {
        PigeonManager.getInstance().dispatch(getCurrentActivity(), key, params, new PigeonPromise() {
            @Override
            public void resolve(Object result) {
                promise.resolve(result == null ? null : GSON.toJson(result));
            }

            @Override
            public void reject(String message) {
                promise.reject(message);
            }

            @Override
            public void reject(Throwable error) {
                promise.reject(error);
            }
        });
    }
}
