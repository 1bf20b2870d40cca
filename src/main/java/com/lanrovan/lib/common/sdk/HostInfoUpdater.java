package com.lanrovan.lib.common.sdk;

/**
 * The host app's answer to errors an SDK meets with the user's session (e.g. code 5004, token
 * expired).
 */
public interface HostInfoUpdater {
    void onError(Throwable throwable);

    void onError(int code, String detailMsg);
}
