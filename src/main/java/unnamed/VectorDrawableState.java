/*
 * Shared constant state for VectorDrawable2. It holds the root group, tint list and mode, the
 * auto-mirror flag and bitmap-cache fields, and passes itself to each new VectorDrawable2. The
 * copy constructor gives the copy its own VectorRootGroup and its own fill and stroke Paint
 * objects. The tint list reference, tint mode and auto-mirror flag are copied from the source.
 * Cache fields are not copied and start at their defaults.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class VectorDrawableState extends Drawable.ConstantState {
    public int changingConfigurations;
    public int cachedWidth;
    public Paint cachePaint;
    public boolean autoMirrored;
    public VectorRootGroup rootState;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = VectorDrawable2.DEFAULT_TINT_MODE;
    public boolean cacheDirty;
    public boolean rootAlphaDirty;
    public Bitmap cachedBitmap;
    public PorterDuff.Mode cachedTintMode;
    public ColorStateList cachedTintList;

    public VectorDrawableState(VectorDrawableState source) {
        // With a null source, rootState stays null and the tint fields keep their defaults.
        if (source != null) {
            this.changingConfigurations = source.changingConfigurations;
            this.rootState = new VectorRootGroup(source.rootState);
            // Paints are copied only when present, so a missing fill or stroke stays null in the
            // copy.
            if (source.rootState.fillPaint != null) {
                this.rootState.fillPaint = new Paint(source.rootState.fillPaint);
            }
            if (source.rootState.strokePaint != null) {
                this.rootState.strokePaint = new Paint(source.rootState.strokePaint);
            }
            this.tintList = source.tintList;
            this.tintMode = source.tintMode;
            this.autoMirrored = source.autoMirrored;
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public int getChangingConfigurations() {
        return this.changingConfigurations;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        return new VectorDrawable2(this);
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources) {
        // The Resources argument is ignored, so both newDrawable forms build the same drawable.
        return new VectorDrawable2(this);
    }

    /**
     * Starts with an empty root group, no tint list, and tint mode
     * VectorDrawable2.DEFAULT_TINT_MODE.
     */
    public VectorDrawableState() {
        this.rootState = new VectorRootGroup();
    }
}
