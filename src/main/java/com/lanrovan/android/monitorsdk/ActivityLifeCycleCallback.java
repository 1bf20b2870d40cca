/*
 * Connects an application's activity lifecycle to a list of monitoring observers. Each lifecycle
 * callback is forwarded to every registered observer in registration order. While an activity is
 * started, the class also hooks the decor view's tree for global-layout and pre-draw events. It
 * wraps the window callback so touch dispatch passes through the observers first. The
 * started-activity counter and the decor view reference are shared state, updated by the start and
 * stop callbacks.
 */
package com.lanrovan.android.monitorsdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.lanrovan.android.monitorsdk.interfaces.IMonitorEventObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: activity生命周期回调
 */
public class ActivityLifeCycleCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Filled only by registerObserver and never cleared; every forwarding loop walks it in
     * insertion order.
     */
    private List<IMonitorEventObserver> mObservers;

    /**
     * True from onActivityCreated until the next onActivityPaused; onActivityStarted only wraps
     * the window callback while this is set.
     */
    private boolean mIsOnCreated;

    /**
     * Number of activities started but not yet stopped; goes up in onActivityStarted and down in
     * onActivityStopped.
     */
    public int mStartCounter;

    /**
     * Root of the most recently started activity's window; cleared once the started count falls
     * back to zero.
     */
    public View mDecorView;

    private ViewTreeObserver mViewTreeObserver;

    /**
     * A single instance shared by all activities, so the remove call in onActivityStarted can find
     * and drop an earlier registration of it.
     */
    private MonitorOnPreDrawListener mOnPreDrawListener;

    public ActivityLifeCycleCallback(Context ctx) {
        mObservers = new ArrayList<>();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        // Created lazily on the first activity creation and then reused, so pre-draw hooks are
        // only installed after at least one onActivityCreated.
        if (mOnPreDrawListener == null) {
            mOnPreDrawListener = new MonitorOnPreDrawListener();
        }

        mIsOnCreated = true;
        if (!mObservers.isEmpty()) {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).onActivityCreated(activity, savedInstanceState);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (!mObservers.isEmpty()) {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).onActivityDestroyed(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clearing the flag means a later start of an activity that was only paused and stopped
        // does not try to wrap its window again.
        mIsOnCreated = false;
        if (!mObservers.isEmpty()) {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).onActivityPaused(activity);
            }
        }
        // Drops the reference to the paused activity's tree observer; onActivityStarted fetches a
        // fresh one.
        mViewTreeObserver = null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!mObservers.isEmpty()) {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).onActivityResumed(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (!mObservers.isEmpty()) {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).onActivitySaveInstanceState(activity, outState);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartCounter++;
        // getRootView on the decor view yields the top of the window's hierarchy, whose tree
        // observer serves the whole window.
        mDecorView = activity.getWindow().getDecorView().getRootView();
        if (mDecorView != null) {
            mViewTreeObserver = mDecorView.getViewTreeObserver();
            // A tree observer that is no longer alive throws if listeners are added, so hooks are
            // only installed on a live one.
            if (mViewTreeObserver != null && mViewTreeObserver.isAlive()) {
                // Removing both listeners first keeps a decor view that is started again, such as
                // after returning from another activity, from getting them twice.
                mViewTreeObserver.removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
                mViewTreeObserver.removeOnPreDrawListener(mOnPreDrawListener);
                if (!mObservers.isEmpty()) {
                    // The layout listener only fans out to observers, so it is not attached while
                    // none are registered.
                    mViewTreeObserver.addOnGlobalLayoutListener(mOnGlobalLayoutListener);
                }
                if (mOnPreDrawListener != null) {
                    mViewTreeObserver.addOnPreDrawListener(mOnPreDrawListener);
                }
            }
        }
        // Wrapping happens only on the first start after creation, and the instanceof test stops a
        // second wrapper from being stacked on an existing one.
        if (mIsOnCreated) {
            Window window = activity.getWindow();
            Window.Callback callBack = window.getCallback();
            if (!(callBack instanceof EventCallBack)) {
                EventCallBack eventCallBack = new EventCallBack(callBack);
                window.setCallback(eventCallBack);
            }
        }

        if (!mObservers.isEmpty()) {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).onActivityStarted(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStartCounter--;
        // Once the last started activity stops, the decor view reference is released.
        if (mStartCounter == 0) {
            mDecorView = null;
        }
        if (!mObservers.isEmpty()) {
            for (int i = 0; i < mObservers.size(); i++) {
                mObservers.get(i).onActivityStopped(activity);
            }
        }
    }

    /**
     * Fans each global-layout pass of the hooked window out to all observers.
     */
    public ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (mObservers != null && !mObservers.isEmpty()) {
                for (IMonitorEventObserver observer : mObservers) {
                    observer.onGlobalLayout();
                }
            }
        }
    };

    public class MonitorOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

        @Override
        public boolean onPreDraw() {
            // One timestamp is read per pass, so every observer gets the same value for the same
            // frame.
            long oDrawTime = System.currentTimeMillis();
            if (!mObservers.isEmpty()) {
                for (int i = 0; i < mObservers.size(); i++) {
                    mObservers.get(i).onDraw(oDrawTime);
                }
            }
            // Returning true lets the draw pass go ahead; observers can only watch, not cancel, a
            // frame.
            return true;
        }
    }

    /**
     * Each observer may answer with a string; the last non-empty answer is parsed as a boolean and
     * wins. For answers "", "true", "no", the result is false, from "no", and the original
     * callback is skipped. If every answer is empty, the event goes to the original callback.
     */
    public boolean onDispatchTouchEvent(Window.Callback callback, MotionEvent ev) {
        boolean result = false;
        boolean dispatch = false;
        if (!mObservers.isEmpty()) {
            for (int i = 0; i < mObservers.size(); i++) {
                String ret = mObservers.get(i).onDispatchTouchEvent(callback, ev);
                if (!TextUtils.isEmpty(ret)) {
                    result = Boolean.valueOf(ret);
                    dispatch = true;
                }
            }
        }
        if (!dispatch) {
            return callback.dispatchTouchEvent(ev);
        }
        return result;
    }

    /**
     * Window callback wrapper that hands every call straight to the wrapped callback, except touch
     * dispatch, which goes through onDispatchTouchEvent.
     */
    public class EventCallBack implements Window.Callback {

        Window.Callback mCallBack;

        public EventCallBack(Window.Callback callback) {
            mCallBack = callback;
        }

        @Override
        public boolean dispatchGenericMotionEvent(MotionEvent event) {
            return mCallBack.dispatchGenericMotionEvent(event);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            return mCallBack.dispatchKeyEvent(event);
        }

        @Override
        public boolean dispatchKeyShortcutEvent(KeyEvent event) {
            return mCallBack.dispatchKeyShortcutEvent(event);
        }

        @Override
        public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
            return mCallBack.dispatchPopulateAccessibilityEvent(event);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            try {
                // Any Throwable from the observers or from the original callback is swallowed
                // here, and the touch then counts as not handled.
                return onDispatchTouchEvent(mCallBack, ev);
            } catch (Throwable e) {
            }
            return false;
        }

        @Override
        public boolean dispatchTrackballEvent(MotionEvent event) {
            return mCallBack.dispatchTrackballEvent(event);
        }

        @Override
        public void onActionModeFinished(ActionMode mode) {
            mCallBack.onActionModeFinished(mode);
        }

        @Override
        public void onActionModeStarted(ActionMode mode) {
            mCallBack.onActionModeStarted(mode);
        }

        @Override
        public void onAttachedToWindow() {
            mCallBack.onAttachedToWindow();
        }

        @Override
        public void onContentChanged() {
            mCallBack.onContentChanged();
        }

        @Override
        public boolean onCreatePanelMenu(int featureId, Menu menu) {
            return mCallBack.onCreatePanelMenu(featureId, menu);
        }

        @Override
        public View onCreatePanelView(int featureId) {
            return mCallBack.onCreatePanelView(featureId);
        }

        @Override
        public void onDetachedFromWindow() {
            mCallBack.onDetachedFromWindow();
        }

        @Override
        public boolean onMenuItemSelected(int featureId, MenuItem item) {
            return mCallBack.onMenuItemSelected(featureId, item);
        }

        @Override
        public boolean onMenuOpened(int featureId, Menu menu) {
            return mCallBack.onMenuOpened(featureId, menu);
        }

        @Override
        public void onPanelClosed(int featureId, Menu menu) {
            mCallBack.onPanelClosed(featureId, menu);
        }

        @Override
        public boolean onPreparePanel(int featureId, View v, Menu menu) {
            return mCallBack.onPreparePanel(featureId, v, menu);
        }

        @Override
        public boolean onSearchRequested() {
            return mCallBack.onSearchRequested();
        }

        @TargetApi(23)
        @Override
        public boolean onSearchRequested(SearchEvent searchEvent) {
            return mCallBack.onSearchRequested(searchEvent);
        }

        @Override
        public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
            mCallBack.onWindowAttributesChanged(attrs);
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            mCallBack.onWindowFocusChanged(hasFocus);
        }

        @Override
        public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
            return mCallBack.onWindowStartingActionMode(callback);
        }

        @TargetApi(23)
        @Override
        public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
            return mCallBack.onWindowStartingActionMode(callback, type);
        }
    }

    /**
     * Null observers are ignored, but the same observer can be added twice and will then be
     * notified twice.
     */
    public void registerObserver(IMonitorEventObserver observer) {
        if (null != observer)
            mObservers.add(observer);
    }

}
