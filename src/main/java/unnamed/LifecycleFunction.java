/*
 * Transformer with two behaviours, chosen by kind, both reading one shared LaunchTracker.
 */
package unnamed;

import android.app.Activity;

public final class LifecycleFunction implements Transformer {
    public final int kind;
    public final LaunchTracker tracker;

    public LifecycleFunction(LaunchTracker launchTracker, int functionKind) {
        this.kind = functionKind;
        this.tracker = launchTracker;
    }

    @Override
    public final Object transform(Object input) {
        switch (this.kind) {
            // Kind 0 computes its answer before setting emitted. The first non-null activity
            // therefore yields true and later ones false. A null input returns the current answer
            // without changing it.
            case 0:
                Activity activity = (Activity) input;
                boolean firstActivity = !this.tracker.emitted;
                if (activity != null) {
                    this.tracker.emitted = true;
                }
                return Boolean.valueOf(firstActivity);
            // Any other kind ignores the input and returns the tracker's currentActivity.
            default:
                return this.tracker.currentActivity;
        }
    }
}
