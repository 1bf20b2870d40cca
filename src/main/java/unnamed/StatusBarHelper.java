package unnamed;

import android.graphics.Color;
import android.view.Window;

/**
 * Status bar colours for windows that draw their content under the status bar.
 */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    /** A transparent status bar, so the content shows through it. */
    public static void applyToWindow(Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Same as applyToWindow. */
    public static void applyTransparentStatusBar(Window window) {
        applyToWindow(window);
    }

    /**
     * For devices that can't draw dark status bar icons: a dim bar, so white icons stay readable
     * on light content.
     */
    public static void applyCompatStatusBar(Window window) {
        window.setStatusBarColor(0x33000000);
    }
}
