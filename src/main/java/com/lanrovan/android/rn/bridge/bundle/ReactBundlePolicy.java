package com.lanrovan.android.rn.bridge.bundle;

import com.lanrovan.android.configsdk.ScheduleConfig;

/** How bundles are kept (one bundle or several): their store, and the receiver of "rnbundle" updates. */
public interface ReactBundlePolicy {
    BundleManager getBundleManager();

    ScheduleConfig.Callback getScheduleCallback();
}
