/*
 * Per-activity callback, registered on API 29 and up, that counts starts and resumes into the
 * shared AppLifecycleOwner, pairing with ActivityLifecycleTracker's decrements.
 */
package unnamed;

import android.app.Activity;
import androidx.lifecycle.Lifecycle;

public final class ResumeStartCallback extends ActivityCallbackBase {
    final AppLifecycleOwner owner;

    public ResumeStartCallback(AppLifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        this.owner.markResumed();
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        AppLifecycleOwner appOwner = this.owner;
        // Only the first start after an ON_STOP was sent dispatches ON_START, e.g. startedCount
        // going from 0 to 1 with stopSent true; clearing stopSent prevents a repeat.
        if (++appOwner.startedCount == 1 && appOwner.stopSent) {
            appOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            appOwner.stopSent = false;
        }
    }
}
