package unnamed;

import android.view.View;
import android.view.Window;

import com.quarevan.financial.util.StatusBarUtil;

/** Whether status bars are styled by StatusBarUtil instead of the per-vendor code in FinanceUtils. */
public final class StatusBarSwitch {
    public static volatile boolean supported;

    private StatusBarSwitch() {
    }

    public static boolean isSupported() {
        return supported;
    }

    public static void setupStatusBar(Window window) {
        StatusBarUtil.translucentWindow(window);
    }

    /** dark asks for dark status bar icons; otherwise the light-status-bar bit is cleared. */
    public static void setStatusBarDarkMode(Window window, boolean dark) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
