/*
 * Watches one Activity, captured with its hashCode at construction, and posts at most one
 * DispatchTask to the main handler. onActivityStarted and onActivityDestroyed set started and
 * destroyed only for the tracked instance, and destroy also drops the reference. onActivityPaused
 * acts only when destroyed is set, started is not, and nothing was posted yet. It also needs the
 * paused activity's reflected token and hashCode to both match the stored ones, so token must be
 * assigned by the caller beforehand.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 跟踪Activity
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final int activityHash;
    /**
     * 标记是否已投递过处理
     */
    public boolean finished = false;

    /**
     * 标记引用
     */
    public Object token;

    /**
     * 记录Activity及其hashCode
     */
    public ActivityTracker(Activity activity) {
        mActivity = activity;
        // The hash is taken once here because mActivity is cleared on destroy; after that the
        // pause check can only compare hashes and tokens.
        activityHash = mActivity.hashCode();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (mActivity == activity) {
            mActivity = null;
            destroyed = true;
        }
    }

    @Override
    public final void onActivityPaused(Activity outActivity) {
        if (destroyed && !finished && !started) {
            Object token;
            token = this.token;
            final Object currentToken;
            try {
                // The paused activity's token is read by reflection; any failure here or below is
                // swallowed and nothing is posted.
                currentToken = ActivityFields.tokenField.get(outActivity);
                // token与hashCode都匹配时才投递
                if (currentToken == token) {
                    final int hashCode = outActivity.hashCode();
                    if (hashCode == activityHash) {
                        final Object info = ActivityFields.infoField.get(outActivity);
                        ActivityFields.mainHandler.postAtFrontOfQueue(new DispatchTask(info, currentToken, 3, false));
                        // Setting finished and clearing token means a tracker posts this task at
                        // most once.
                        this.finished = true;
                        this.token = null;
                        return;
                    }
                }
            } catch (Throwable tr) {
                return;
            }
        }
    }

    /**
     * Activity是否已销毁
     */
    public boolean destroyed = false;
    /**
     * 标记此Activity
     */
    public Activity mActivity;

    @Override
    public final void onActivityResumed(Activity paramActivity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    /**
     * 是否启动过
     */
    public boolean started = false;

    /**
     * 1. 回调Activity启动
     * 2. 设置已启动标记
     */
    @Override
    public final void onActivityStarted(Activity activity) {
        if (mActivity == activity) {
            started = true;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

}
