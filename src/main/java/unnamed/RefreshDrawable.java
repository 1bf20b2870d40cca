package unnamed;

import android.graphics.drawable.Drawable;

/** A drawable that draws its animating state; DispatchRunnable kind 8 turns it on and redraws. */
public abstract class RefreshDrawable extends Drawable {
    public boolean animating;

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }
}
