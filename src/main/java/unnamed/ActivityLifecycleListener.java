/*
 * Responds to Android activity lifecycle callbacks in one of two modes chosen by kind. With kind 0
 * the target is an ActivityHolder: its activity field is set on create and on resume, and cleared
 * to null on pause, so it follows the activity in front. With any other kind the target is an
 * ActivityTracker, and the activity is passed to its track method on create and on resume. The
 * destroy, save state, start and stop callbacks and the private hook methods do nothing in either
 * mode.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    /**
     * Use 0 for an ActivityHolder target and any other value for an ActivityTracker target; a
     * target of the wrong type throws ClassCastException at the first create, pause or resume
     * callback.
     */
    public final int kind;

    public final Object target;

    public ActivityLifecycleListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    private void onHookCreated(Activity activity) {
    }

    private void onHookDestroyed(Activity activity) {
    }

    private void onHookPaused(Activity activity) {
    }

    private void onHookSaveState(Activity activity, Bundle bundle) {
    }

    private void onHookCreatedWithState(Activity activity, Bundle bundle) {
    }

    private void onHookStarted(Activity activity) {
    }

    private void onHookStopped(Activity activity) {
    }

    private void onHookResumed(Activity activity) {
    }

    private void onHookDestroyedDone(Activity activity) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        switch (kind) {
            case 0:
                ActivityHolder holder = (ActivityHolder) target;
                holder.activity = activity;
                return;
            default:
                ((ActivityTracker) target).track(activity);
                return;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        switch (kind) {
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        switch (kind) {
            case 0:
                ActivityHolder holder = (ActivityHolder) target;
                // Clearing on pause leaves the holder empty until the next create or resume, so
                // readers must handle null.
                holder.activity = null;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        switch (kind) {
            case 0:
                ((ActivityHolder) target).activity = activity;
                return;
            default:
                ((ActivityTracker) target).track(activity);
                return;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        switch (kind) {
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        switch (kind) {
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        switch (kind) {
        }
    }
}
