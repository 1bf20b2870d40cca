package com.lanrovan.android.monitorsdk.interfaces;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

/**
 * Hears what ActivityLifeCycleCallback sees: the activities' lifecycle, touches on their windows,
 * and their layout and draw passes.
 */
public interface IMonitorEventObserver {
    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);

    String onDispatchTouchEvent(Window.Callback delegate, MotionEvent event);

    void onDraw(long time);

    void onGlobalLayout();

    boolean onPreDraw();
}
