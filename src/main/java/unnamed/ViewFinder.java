/*
 * Casts the result of Activity.requireViewById to whatever view type the caller expects.
 */
package unnamed;

import android.app.Activity;

public abstract class ViewFinder {
    public static <T> T findView(Activity activity, int i) {
        return (T) activity.requireViewById(i);
    }
}
