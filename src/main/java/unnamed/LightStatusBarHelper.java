/*
 * Switches the window's status bar between light and dark icon styles by setting or clearing
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on the decor view.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Toggles the light status bar appearance of a window. */
public class LightStatusBarHelper extends WindowInsetsControllerImpl {

  public LightStatusBarHelper(Window window, View view) {
    super(window, view);
  }

  @Override
  public final void setLightStatusBar(boolean isLightStatusBars) {
    if (isLightStatusBars) {
      // The light flag takes effect only when the window draws the system bar backgrounds itself
      // and is not translucent, so those flags are set first.
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      View decorView = window.getDecorView();
      decorView.setSystemUiVisibility(
          decorView.getSystemUiVisibility()
              | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    } else {
      // Only the light bit is cleared, and the other system UI visibility bits are kept.
      View decorView = window.getDecorView();
      decorView.setSystemUiVisibility(
          decorView.getSystemUiVisibility()
              & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
  }
}
