package com.lanrovan.android.rn.bridge.bundle.multi;

import com.lanrovan.android.configsdk.ScheduleConfig;
import com.lanrovan.android.rn.bridge.bundle.BundleManager;
import com.lanrovan.android.rn.bridge.bundle.ReactBundlePolicy;

/** A base bundle and page bundles loaded on demand, kept under "rn-bundle-multi". */
public class MultiBundlePolicyImpl implements ReactBundlePolicy {
    private final BundleManager bundleManager = new BundleManager("rn-bundle-multi");

    @Override
    public BundleManager getBundleManager() {
        return bundleManager;
    }

    @Override
    public ScheduleConfig.Callback getScheduleCallback() {
        return bundleManager;
    }
}
