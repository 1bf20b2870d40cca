package com.lanrovan.lib.common.sdk;

/**
 * A {@link HostInfoUpdater} that can also renew the session token when a request failed on it.
 */
public interface HostInfoUpdater2 extends HostInfoUpdater {
    void refreshTokenOnFailure(int code, String message, RefreshTokenListener listener);

    interface RefreshTokenListener {
        void onSuccess();

        void onFailure();
    }
}
