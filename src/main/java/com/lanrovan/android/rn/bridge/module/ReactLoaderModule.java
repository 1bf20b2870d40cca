package com.lanrovan.android.rn.bridge.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.lanrovan.android.rn.bridge.rx.RxBus;
import com.lanrovan.android.rn.bridge.vo.BundleLoadDescription;

/**
 * JS answers a "rnbridge_load_module" event here once it has loaded the bundle; the answer goes
 * to the waiting load (ReactBundleLoader) by its uuid.
 */
public class ReactLoaderModule extends ReactContextBaseJavaModule {
    public ReactLoaderModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ReactLoader";
    }

    @ReactMethod
    public void onBundleLoaded(String name, String uuid) {
        BundleLoadDescription description = new BundleLoadDescription();
        description.name = name;
        description.uuid = uuid;
        RxBus.getInstance().post(description);
    }
}
