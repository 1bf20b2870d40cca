/*
 * Starts shake detection. start wires one ShakeDetector into the application's activity lifecycle
 * callbacks along with the given config. A static flag, true by default, decides whether detected
 * shakes reach the config's callback.
 */
package com.lanrovan.android.thana.shake;

import android.app.Application;

import java.util.concurrent.atomic.AtomicBoolean;

public class Shake {

    /**
     * shake开关
     */
    private static AtomicBoolean enabled = new AtomicBoolean(true);

    public static void start(final Application application, ShakeConfig config) {

        // Each call to start makes a new detector and registers another lifecycle callback, so
        // calling it twice gives two independent listeners.
        final ShakeDetector shakeDetector = new ShakeDetector();

        application.registerActivityLifecycleCallbacks(new LifecycleCallback(shakeDetector, config));
    }

    public static void setEnabled(boolean isEnable) {

        // The null branch only matters if the field has been cleared. It is initialised at class
        // load.
        if (enabled == null) {
            enabled = new AtomicBoolean(isEnable);
        } else {
            enabled.set(isEnable);
        }
    }

    /**
     * Package-private; the lifecycle callback reads it on every detected shake.
     */
    static boolean isEnabled() {
        return enabled.get();
    }
}
