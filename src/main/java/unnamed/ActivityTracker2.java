/*
 * Process-wide singleton that keeps a weak reference to the most recently resumed activity. It
 * learns of resumes through the lifecycle callbacks that init registers on the Application. The
 * same first init call also registers three named handlers with FlagRegistry. Every other
 * lifecycle callback is left empty.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class ActivityTracker2 implements Application.ActivityLifecycleCallbacks {
    public static final ActivityTracker2 instance = new ActivityTracker2();
    /**
     * Held weakly so the tracker does not keep an activity alive. It is null before the first
     * resume and after the held activity is destroyed.
     */
    public WeakReference currentActivity;
    public boolean initialized = false;

    /**
     * Being synchronized and checking the flag means repeated calls register everything only once.
     * The flag is set last, so if a register call throws, a later init repeats the whole
     * registration, the lifecycle callbacks included.
     */
    public final synchronized void init(Application application) {
        if (!this.initialized) {
            application.registerActivityLifecycleCallbacks(this);
            FlagRegistry.getInstance().register("neutron-qs", new HawkStorageStub());
            FlagRegistry.getInstance().register("getContainerId", new ContainerIdHandler());
            FlagRegistry.getInstance().register("isAuth", new InsetsControllerBase(false));
            this.initialized = true;
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Only the held activity clears the reference when destroyed; it then stays null until
        // the next resume.
        WeakReference ref = this.currentActivity;
        if (ref != null && ref.get() == activity) {
            this.currentActivity = null;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Each resume replaces the reference and a pause does not clear it, so this tracks the
        // last resumed activity even after it has paused.
        this.currentActivity = new WeakReference(activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
