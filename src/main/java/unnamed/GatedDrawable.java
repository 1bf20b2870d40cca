/*
 * Drawable wrapper that can be switched off through the enabled field: while it is false, drawing,
 * hotspot updates, state changes and visibility changes are not passed to the wrapped drawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class GatedDrawable extends WrappedDrawable {
    public boolean enabled = true;

    public GatedDrawable(Drawable drawable) {
        super(drawable);
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.enabled) {
            super.draw(canvas);
        }
    }

    @Override
    public final void setHotspot(float f, float f2) {
        if (this.enabled) {
            super.setHotspot(f, f2);
        }
    }

    @Override
    public final void setHotspotBounds(int i, int i2, int i3, int i4) {
        if (this.enabled) {
            super.setHotspotBounds(i, i2, i3, i4);
        }
    }

    @Override
    public final boolean setState(int[] iArr) {
        if (this.enabled) {
            return super.setState(iArr);
        }
        // Returning false reports that the state did not change, so callers see no change.
        return false;
    }

    @Override
    public final boolean setVisible(boolean z, boolean z2) {
        if (this.enabled) {
            return super.setVisible(z, z2);
        }
        // Likewise, false here reports no visibility change.
        return false;
    }
}
