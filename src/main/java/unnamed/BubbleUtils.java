/*
 * Reports whether an activity was launched from a bubble, using Activity.isLaunchedFromBubble,
 * which exists only from API level 31.
 */
package unnamed;

import android.app.Activity;

public abstract class BubbleUtils {
    public static boolean isFromBubble(Activity activity) {
        return activity.isLaunchedFromBubble();
    }
}
