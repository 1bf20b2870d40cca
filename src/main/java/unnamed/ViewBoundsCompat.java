/*
 * Sets a view's frame with View.setLeftTopRightBottom while that method exists. After the first
 * NoSuchMethodError the static flag turns off, and later calls do nothing.
 */
package unnamed;

import android.view.View;

public class ViewBoundsCompat extends ViewMatrixHelper {
    public static boolean useNativeBounds = true;

    @Override
    public void setViewFrame(View view, int l, int t, int r, int b) {
        if (useNativeBounds) {
            try {
                view.setLeftTopRightBottom(l, t, r, b);
            } catch (NoSuchMethodError e) {
                useNativeBounds = false;
            }
        }
    }
}
