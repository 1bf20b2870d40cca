package com.lanrovan.lib.common.sdk;

/**
 * An in-house SDK's entry point: the host asks it for the callback it drives the SDK with.
 */
public interface SDKLauncher {

    HostLifecycleCallback getLifecycleCallback();
}
