/*
 * Sets status and navigation bar appearance for one Window. The Window-only constructor fetches
 * the window's WindowInsetsController and sets kind 1. In that kind, each bar method changes the
 * legacy decor-view flags when the window is non-null, then sets the matching controller
 * appearance bit.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

// Only kind 1, backed by a WindowInsetsController, acts on the bars; kind 0 does nothing here.
public class WindowInsetsControllerImpl extends InsetsControllerBase {

    /**
     * 0 comes from the Window-and-View constructor, 1 from the Window-only constructor.
     */
    public final int kind;

    public final Window window;

    /**
     * A WindowInsetsController in kind 1, or the passed View in kind 0; only kind 1 casts it.
     */
    public final Object controller;

    @Override
    public void setLightStatusBar(boolean light) {
        switch (kind) {
            case 1:
                Object insetsController = controller;
                Window currentWindow = window;
                if (light) {
                    // A null window skips only the legacy flag; the controller call below still
                    // runs.
                    if (currentWindow != null) {
                        View decorView = currentWindow.getDecorView();
                        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
                    }
                    ((WindowInsetsController) insetsController).setSystemBarsAppearance(
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    return;
                } else {
                    // -8193 is the complement of 8192, so the AND clears only that bit. The
                    // controller then gets value 0 with the light-status-bar mask, which clears
                    // just that appearance bit.
                    if (currentWindow != null) {
                        View decorView2 = currentWindow.getDecorView();
                        decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & -8193);
                    }
                    ((WindowInsetsController) insetsController).setSystemBarsAppearance(
                            0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void hideSystemBars() {
        switch (kind) {
            case 1:
                Window currentWindow = window;
                // Sets bit 16 of the legacy flags when the window is non-null, then switches on
                // the light navigation-bar appearance through the controller.
                if (currentWindow != null) {
                    View decorView = currentWindow.getDecorView();
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
                }
                ((WindowInsetsController) controller).setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
                return;
            default:
                return;
        }
    }


    public WindowInsetsControllerImpl(Window window, View view) {
        super(false);
        kind = 0;
        this.window = window;
        this.controller = view;
    }


    /**
     * Window.getInsetsController exists from API level 30; the controller is fetched once here and
     * kept.
     */
    public WindowInsetsControllerImpl(Window window) {
        super(false);
        kind = 1;
        WindowInsetsController insetsController = window.getInsetsController();
        controller = insetsController;
        this.window = window;
    }
}
