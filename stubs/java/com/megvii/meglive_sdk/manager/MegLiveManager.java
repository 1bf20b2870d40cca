package com.megvii.meglive_sdk.manager;

import android.content.Context;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;

/**
 * Stand-in for the Megvii MegLive face SDK (not served by the registry): the members the app
 * calls. It holds no licence and has no face model, so preparing fails with the SDK's
 * "no licence" code and a detection never runs: nobody is ever verified.
 */
public final class MegLiveManager {
    /** The SDK's code for a finished step. */
    public static final int SUCCESS = 1000;
    /** The SDK's code for a missing or invalid licence. */
    public static final int ILLEGAL_LICENSE = 2000;

    private static final MegLiveManager INSTANCE = new MegLiveManager();

    private String token;
    private int verticalDetectionType;

    private MegLiveManager() {
    }

    public static MegLiveManager getInstance() {
        return INSTANCE;
    }

    public void preDetect(Context context, String bizToken, String language, String host, PreCallback callback) {
        token = bizToken;
        callback.onPreStart();
        callback.onPreFinish(bizToken, ILLEGAL_LICENSE, "NO_LICENSE");
    }

    public void setVerticalDetectionType(int type) {
        verticalDetectionType = type;
    }

    public void startDetect(DetectCallback callback) {
        callback.onDetectFinish(token, ILLEGAL_LICENSE, "NO_LICENSE", "");
    }
}
