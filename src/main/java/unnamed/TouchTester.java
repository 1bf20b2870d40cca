/*
 * Asks whether a child view can scroll, passing point and enabled along: mode 0 checks downward
 * scrolling via ViscousScrollInterpolator, any other mode uses VerticalTouchHelper.
 */
package unnamed;

import android.graphics.PointF;
import android.view.View;

public final class TouchTester {
    public final int mode;
    public PointF point;
    public boolean enabled;

    public TouchTester(int mode) {
        this.mode = mode;
        // Starts enabled, while point stays null until assigned.
        enabled = true;
    }

    public boolean test(View view) {
        switch (mode) {
            case 0:
                return ViscousScrollInterpolator.canChildScrollDown(view, point, enabled);
            default:
                return VerticalTouchHelper.canChildScroll(view, point, enabled);
        }
    }
}
