/*
 * Static wrapper for Window.setDecorFitsSystemWindows, a platform method available from API level
 * 30.
 */
package unnamed;

import android.view.Window;

public abstract class WindowInsetsHelper {

    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
