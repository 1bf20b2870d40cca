package com.lanrovan.android.thana.shake;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * We detect a shake while the {@link Activity} is alive (from created/resumed until paused/destroyed)
 * by using {@link Application.ActivityLifecycleCallbacks}.
 */

public class LifecycleCallback implements Application.ActivityLifecycleCallbacks {

    private final ShakeConfig config;
    private final ShakeDetector detector;
    private Activity current;

    /**
     * Both create and resume register with the same detector, so the later call only swaps in a
     * new listener bound to the current activity.
     */
    LifecycleCallback(final ShakeDetector detector, final ShakeConfig config) {
        this.detector = detector;
        this.config = config;
    }

    @Override
    public void onActivityCreated(final Activity activity, final Bundle bundle) {
        current = activity;
        detector.register(activity, new ShakeDetector.Listener() {
            @Override
            public void onShake() {
                // Shake.isEnabled() being false suppresses the callback here.
                if (!Shake.isEnabled()) {
                    return;
                }
                if (config.getCallback() == null) {
                    return;
                }
                config.getCallback().onShake(activity);
            }
        });
    }

    @Override
    public void onActivityResumed(final Activity activity) {
        current = activity;
        detector.register(activity, new ShakeDetector.Listener() {
            @Override
            public void onShake() {
                if (!Shake.isEnabled()) {
                    return;
                }
                if (config.getCallback() == null) {
                    return;
                }
                config.getCallback().onShake(activity);
            }
        });
    }

    /**
     * Pause unregisters, and destroy does so for the most recently registered activity; unregister() does nothing when no sensor is registered,
     * so calling it twice is harmless.
     */
    @Override public void onActivityPaused(final Activity activity) {
        detector.unregister();
    }

    @Override public void onActivityDestroyed(final Activity activity) {
        if (activity == current) {
            current = null;
            detector.unregister();
        }
    }

    // Irrelevant boilerplate below.

    @Override public void onActivityStarted(final Activity activity) {
    }

    @Override public void onActivityStopped(final Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(final Activity activity, final Bundle bundle) {
    }
}
