package com.megvii.meglive_sdk.listener;

/**
 * Stand-in for the Megvii MegLive face SDK (not served by the registry): told the outcome of a
 * detection.
 */
public interface DetectCallback {
    void onDetectFinish(String token, int errorCode, String errorMessage, String data);
}
