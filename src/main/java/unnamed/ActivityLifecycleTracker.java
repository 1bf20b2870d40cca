/*
 * Feeds activity callbacks into the shared counters and lifecycle registry of an
 * AppLifecycleOwner. On API 29 and up, each activity gets a ResumeStartCallback as it is created;
 * below that, the report fragment receives the owner's initialization listener. Pauses and stops
 * decrement resumedCount and startedCount, which ResumeStartCallback and the owner increment.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.ReportFragment;
import androidx.lifecycle.Lifecycle;

public final class ActivityLifecycleTracker extends ActivityCallbackBase {
    final AppLifecycleOwner owner;

    public ActivityLifecycleTracker(AppLifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // onActivityPreCreated only exists from API 29, so older devices attach the owner's
        // listener to the ReportFragment found by its tag instead.
        if (Build.VERSION.SDK_INT < 29) {
            Fragment fragment = activity.getFragmentManager().findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
            ((ReportFragment) fragment).a = this.owner.initializationListener;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AppLifecycleOwner appOwner = this.owner;
        if (--appOwner.resumedCount == 0) {
            // The last pause is not reported at once; delayedPause runs after 700 ms, which leaves
            // time for another resume.
            appOwner.handler.postDelayed(appOwner.delayedPause, 700L);
        }
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
        Api29Helper.registerActivityLifecycleCallbacks(activity, new ResumeStartCallback(this.owner));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppLifecycleOwner appOwner = this.owner;
        // ON_STOP goes out only when the count reaches zero while changingConfigurations is set;
        // stopSent lets ResumeStartCallback send the matching ON_START later.
        if (--appOwner.startedCount == 0 && appOwner.changingConfigurations) {
            appOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            appOwner.stopSent = true;
        }
    }
}
