package com.lanrovan.android.rn.bridge.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.facebook.react.bridge.ReactContext;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;

/**
 * Tells the React context which activity is in front, so native modules called from JS act on
 * it (getCurrentActivity); nothing is done before the context exists.
 */
public class ActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityResumed(Activity activity) {
        ReactContext context = ReactBridgeSDK.getReactInstanceManager().getCurrentReactContext();
        if (context != null) {
            context.onResume(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ReactContext context = ReactBridgeSDK.getReactInstanceManager().getCurrentReactContext();
        if (context != null) {
            context.onPause();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
