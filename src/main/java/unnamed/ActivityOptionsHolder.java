/*
 * Adapts a platform ActivityOptions object to the AndroidX ActivityOptionsCompat type, so toBundle
 * simply returns the bundle built by the wrapped options.
 */
package unnamed;

import android.app.ActivityOptions;
import android.os.Bundle;

public final class ActivityOptionsHolder extends androidx.core.app.ActivityOptionsCompat {
    public final ActivityOptions options;

    public ActivityOptionsHolder(ActivityOptions activityOptions) {
        this.options = activityOptions;
    }

    @Override
    public final Bundle toBundle() {
        return this.options.toBundle();
    }
}
