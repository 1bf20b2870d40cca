/*
 * Slides the action bar overlay's view d: type 0 moves it back to translationY 0, and any other
 * type moves it up by its own height.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class ActionBarAnimator implements Runnable {
    public final int type;
    public final ActionBarOverlayLayout layout;

    public ActionBarAnimator(ActionBarOverlayLayout actionBarOverlayLayout, int i) {
        this.type = i;
        this.layout = actionBarOverlayLayout;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // b() runs before each new animation, and the returned animator is kept in
                // layout.A with listener B attached.
                this.layout.b();
                this.layout.A = this.layout.d.animate().translationY(0.0f).setListener(this.layout.B);
                return;
            default:
                this.layout.b();
                // For example, a view 56 px high ends at translationY -56, just above its resting
                // place.
                this.layout.A = this.layout.d.animate().translationY(-this.layout.d.getHeight()).setListener(this.layout.B);
        }
    }
}
