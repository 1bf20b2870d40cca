package com.lanrovan.wacwebview;

import android.widget.Toast;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * App-wide helpers of the web container.
 */
public final class WVSdkApplication {
    private WVSdkApplication() {
    }

    public static void showToast(int resId) {
        Toast.makeText(SDKManager.getInstance().getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
