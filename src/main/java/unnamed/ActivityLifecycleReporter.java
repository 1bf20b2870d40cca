/*
 * Lifecycle callback that, each time an activity is created, reads ReportFragment.b_3 and passes
 * the new activity to androidx.lifecycle.b.b.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ReportFragment;

public final class ActivityLifecycleReporter extends ActivityLifecycleCallbacksAdapter {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        int reportFragmentValue = ReportFragment.b_3;
        androidx.lifecycle.b.b(activity);
    }
}
