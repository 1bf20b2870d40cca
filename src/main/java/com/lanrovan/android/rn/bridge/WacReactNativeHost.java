package com.lanrovan.android.rn.bridge;

import android.app.Application;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.lanrovan.android.reduxpigeon.PigeonModule;
import com.lanrovan.android.rn.bridge.config.WaxConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The app's React host: the registered modules and the pigeon bridge; developer support in debug. */
public class WacReactNativeHost extends ReactNativeHost {
    public WacReactNativeHost(Application application) {
        super(application);
    }

    @Override
    public boolean getUseDeveloperSupport() {
        return WaxConfig.isDebug();
    }

    @Override
    protected List<ReactPackage> getPackages() {
        return Arrays.asList(ReactPackageManager.getPackage(),
                ReactPackageManager.packageOf(Collections.<Class<? extends NativeModule>>singletonList(PigeonModule.class)));
    }
}
