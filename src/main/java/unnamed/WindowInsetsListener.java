/*
 * Adapts a platform insets listener to fx0: it converts each WindowInsets to b02, calls fx0, and
 * converts the result back with g.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {

    public final fx0 listener;
    /**
     * The insets last passed to fx0; below API 30 these are compared with new insets to spot
     * repeats.
     */
    public b02 lastInsets;
    public final View view;

    public WindowInsetsListener(View view, fx0 onApplyInsetsListener) {
        this.view = view;
        this.listener = onApplyInsetsListener;
        this.lastInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        b02 windowInsetsCompat = b02.h(v, insets);

        int i = Build.VERSION.SDK_INT;
        if (i < 30) {
            // Below API 30, ou1.a runs on every call, before the repeat check.
            ou1.a(insets, this.view);
            // Below API 30 unchanged insets are passed on without requesting a new layout.
            if (windowInsetsCompat.equals(this.lastInsets)) {
                return this.listener.onApplyWindowInsets(v, windowInsetsCompat).g();
            }
        }
        this.lastInsets = windowInsetsCompat;
        b02 onApplyWindowInsets = this.listener.onApplyWindowInsets(v, windowInsetsCompat);
        if (i >= 30) {
            return onApplyWindowInsets.g();
        }

        // Only when the insets are new and the API is below 30 is yu1.r called on the view, after
        // the listener has run.
        yu1.r(v);

        return onApplyWindowInsets.g();
    }
}
