/*
 * Routes f by platform level: API 28 uses the inherited tw1 behaviour, and any other level calls
 * xv1.e while the static reflectionEnabled flag is set.
 */
package unnamed;

import android.os.Build;
import android.view.View;

public class SafeViewUpdater extends tw1 {
    public static boolean reflectionEnabled = true;

    @Override
    public void f(int scrollX, View view) {
        if (Build.VERSION.SDK_INT == 28) {
            super.f(scrollX, view);
        } else if (reflectionEnabled) {
            try {
                xv1.e(scrollX, view);
            } catch (NoSuchMethodError e) {
                // The flag is static, so after the first NoSuchMethodError, f does nothing for any
                // instance below or above API 28.
                reflectionEnabled = false;
            }
        }
    }
}
