/*
 * Holds the FragmentActivity it was constructed with, as a lifecycle observer that overrides none
 * of the default callbacks.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class ActivityDelegate implements androidx.lifecycle.DefaultLifecycleObserver {
    public final FragmentActivity activity;

    public ActivityDelegate(final FragmentActivity activity) {
        this.activity = activity;
    }
}
