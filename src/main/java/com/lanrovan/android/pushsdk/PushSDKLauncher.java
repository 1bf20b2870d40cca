/*
 * Returns a new ModuleLifecycleCallback, built with argument 2, each time the host asks for its
 * lifecycle callback.
 */
package com.lanrovan.android.pushsdk;

import unnamed.ApplicationLifecycleCallback;
import unnamed.HostLifecycleProvider;
import unnamed.ModuleLifecycleCallback;

public class PushSDKLauncher implements HostLifecycleProvider {

    @Override
    public ApplicationLifecycleCallback getHostLifecycleCallback() {
        return new ModuleLifecycleCallback(2);
    }

}
