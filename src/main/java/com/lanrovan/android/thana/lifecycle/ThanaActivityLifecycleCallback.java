package com.lanrovan.android.thana.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanrovan.android.thana.ThanaSDK;

/**
 * Logs each page the user enters and leaves as a native event, so an uploaded device log shows
 * the path that led to a problem.
 */
public class ThanaActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ThanaSDK.trackNativeEvent("onResume " + activity.getClass().getName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ThanaSDK.trackNativeEvent("onPause " + activity.getClass().getName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
