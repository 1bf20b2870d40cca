/*
 * Shared constant state for a tint-wrapping drawable. It holds the wrapped drawable's state, the
 * tint list, the tint mode and the changing configurations, and newDrawable builds the wrapper
 * from it.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class TintedDrawableState extends Drawable.ConstantState {
    public int changingConfigs;
    public Drawable.ConstantState wrappedState;
    public ColorStateList tint = null;
    public PorterDuff.Mode tintMode = f02.g;

    /**
     * A null source leaves the defaults, no tint and f02.g as the mode. Otherwise the fields are
     * copied by reference.
     */
    public TintedDrawableState(TintedDrawableState state) {
        if (state != null) {
            this.changingConfigs = state.changingConfigs;
            this.wrappedState = state.wrappedState;
            this.tint = state.tint;
            this.tintMode = state.tintMode;
        }
    }

    @Override
    public final int getChangingConfigurations() {
        int i = this.changingConfigs;
        Drawable.ConstantState constantState = this.wrappedState;
        return i | (constantState != null ? constantState.getChangingConfigurations() : 0);
    }

    @Override
    public final Drawable newDrawable() {
        return newDrawable(null);
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        // API 21 and above get the h02 wrapper and older versions get f02, each built from this
        // state and the given resources.
        if (Build.VERSION.SDK_INT >= 21) {
            return new h02(this, res);
        }
        return new f02(this, res);
    }
}
