package com.lanrovan.android.trinityinterface;

/**
 * The app's network stack as the config SDKs' requests are given it.
 */
public interface INetworkInterface {
}
