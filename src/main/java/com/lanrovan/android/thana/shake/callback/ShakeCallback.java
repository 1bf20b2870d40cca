/*
 * Receives the activity whose lifecycle registration caught the shake.
 */
package com.lanrovan.android.thana.shake.callback;

import android.app.Activity;

/**
 * shake callback
 */

public interface ShakeCallback {

    void onShake(Activity activity);
}
