/*
 * Gives the host a new ModuleLifecycleCallback, built with the value 6, as this module's
 * application lifecycle callback.
 */
package com.android.lanrovan.webview;

import unnamed.ModuleLifecycleCallback;
import unnamed.HostLifecycleProvider;
import unnamed.ApplicationLifecycleCallback;

public class WebViewSDKLauncher implements HostLifecycleProvider {

    @Override
    public ApplicationLifecycleCallback getHostLifecycleCallback() {
        return new ModuleLifecycleCallback(6);
    }
}
