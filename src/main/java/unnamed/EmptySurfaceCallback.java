/*
 * Implements every SurfaceHolder.Callback method with no action, for a holder that needs a
 * callback object but ignores surface events.
 */
package unnamed;

import android.view.SurfaceHolder;

public final class EmptySurfaceCallback implements SurfaceHolder.Callback {
  @Override public void surfaceCreated(SurfaceHolder surface) {
    // empty body
  }

  @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    // empty body
  }

  @Override public void surfaceDestroyed(SurfaceHolder holder) {
    // empty body
  }
}
