/*
 * Gives the host a lifecycle callback by returning a new ModuleLifecycleCallback, built with
 * argument 1, on every call.
 */
package com.lanrovan.android.neutronbridge;

import unnamed.ApplicationLifecycleCallback;
import unnamed.HostLifecycleProvider;
import unnamed.ModuleLifecycleCallback;

public class NeutronBridgeLauncher implements HostLifecycleProvider {

    @Override
    public ApplicationLifecycleCallback getHostLifecycleCallback() {
        return new ModuleLifecycleCallback(1);
    }

}
