package com.lanrovan.android.trinityinterface;

/**
 * The app's core services (account, device) as the config SDKs' requests are given them.
 */
public interface IKernelInterface {
}
