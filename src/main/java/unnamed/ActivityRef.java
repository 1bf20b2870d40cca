package unnamed;

import android.app.Activity;

/** The screen a device check reports to (MultiCaseSubscriber's device-check branch). */
public final class ActivityRef {
    public final Activity activity;

    public ActivityRef(Activity activity) {
        this.activity = activity;
    }
}
