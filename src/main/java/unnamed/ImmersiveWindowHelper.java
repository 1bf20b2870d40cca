/*
 * A LightStatusBarHelper subclass whose applyImmersive changes two window flags and then sets the
 * light navigation bar bit on the decor view.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public final class ImmersiveWindowHelper extends LightStatusBarHelper {
   public ImmersiveWindowHelper(Window window, View view) {
      super(window, view);
   }

   @Override
   public final void applyImmersive() {
      Window window = this.window;
      window.clearFlags(134217728);
      window.addFlags(Integer.MIN_VALUE);
      // The current visibility is read first, so bits already set are kept and only the light-bar
      // bit is added.
      View decorView = window.getDecorView();
      // 0x10 requests a light navigation bar.
      decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x10);
   }
}
