/*
 * Returns an activity's OnBackInvokedDispatcher through one static call that delegates straight to
 * Activity.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedDispatcher;

public abstract class BackInvokedCompat {
  public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
    return activity.getOnBackInvokedDispatcher();
  }
}
