/*
 * Returns the activity's referrer Uri; Activity.getReferrer needs API 22 and may return null.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

public abstract class ReferrerUtils {
    public static Uri getReferrer(Activity activity) {
        return activity.getReferrer();
    }
}
