package com.lanrovan.android.rn.bridge.bundle.single;

import com.lanrovan.android.configsdk.ScheduleConfig;
import com.lanrovan.android.rn.bridge.bundle.BundleManager;
import com.lanrovan.android.rn.bridge.bundle.ReactBundlePolicy;

/** One bundle holding every page, kept under "rn-bundle". */
public class SingleBundlePolicyImpl implements ReactBundlePolicy {
    private final BundleManager bundleManager = new BundleManager("rn-bundle");

    @Override
    public BundleManager getBundleManager() {
        return bundleManager;
    }

    @Override
    public ScheduleConfig.Callback getScheduleCallback() {
        return bundleManager;
    }
}
