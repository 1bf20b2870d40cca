package com.megvii.meglive_sdk.listener;

/**
 * Stand-in for the Megvii MegLive face SDK (not served by the registry): told when the SDK starts
 * and finishes preparing a detection.
 */
public interface PreCallback {
    void onPreStart();

    void onPreFinish(String token, int errorCode, String errorMessage);
}
