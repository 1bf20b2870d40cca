package com.lanrovan.android.monitorsdk.performance;

import android.os.Handler;
import android.os.Looper;

import com.lanrovan.android.monitorsdk.MonitorSDK;

/**
 * Decides whether this launch is a cold boot: it is, unless the main looper got through a message
 * before the first activity was created (then the process did other work first, e.g. a service
 * or a receiver started it). The first activity stops the checker.
 */
public class ColdBootCheck {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mCheck = new Runnable() {
        @Override
        public void run() {
            MonitorSDK.sColdBoot = false;
        }
    };

    public void startChecker() {
        mHandler.post(mCheck);
    }

    public void stopChecker() {
        mHandler.removeCallbacks(mCheck);
    }
}
