package com.baidu.android.pushservice;

import android.content.Context;

/**
 * Stand-in for the push vendor's client (the SDK is not served). There is no push service in this
 * build: startWork never binds, so the app is never given a channel id.
 */
public final class PushManager {

    private PushManager() {
    }

    public static void startWork(Context context, int loginType, String apiKey) {
    }
}
