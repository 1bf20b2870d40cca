/*
 * Supplies the host lifecycle callback for this SDK, building a fresh DefaultLifecycleCallback on
 * each request.
 */
package com.lanrovan.android.auth;

import unnamed.ApplicationLifecycleCallback;
import unnamed.DefaultLifecycleCallback;
import unnamed.HostLifecycleProvider;

public class AuthSDKLauncher implements HostLifecycleProvider {

    @Override
    public ApplicationLifecycleCallback getHostLifecycleCallback() {
        return new DefaultLifecycleCallback(0);
    }
}
