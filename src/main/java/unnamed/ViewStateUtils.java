/*
 * Static pass-throughs to View's state-description getter and setter, which were added in Android
 * API level 30, so callers need that level or higher.
 */
package unnamed;

import android.view.View;

public abstract class ViewStateUtils {
    public static CharSequence getStateDescription(View view) {
        return view.getStateDescription();
    }

    public static void setStateDescription(View view, CharSequence charSequence) {
        view.setStateDescription(charSequence);
    }
}
