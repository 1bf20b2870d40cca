/*
 * Tells the wrapped coordinator layout, just before each draw, that its child views may have
 * changed, passing the pre-draw event type 0.
 */
package unnamed;

import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final CoordinatorLayout layout;

    public CoordinatorPreDrawListener(CoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public final boolean onPreDraw() {
        this.layout.onChildViewsChanged(0);
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
