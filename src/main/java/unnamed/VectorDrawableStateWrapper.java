/*
 * Drawable constant state that forwards theme and configuration queries to a base state and, for
 * each newDrawable variant, puts the drawable the base state creates with the same arguments into
 * a fresh WrappedVectorDrawable as its delegate.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class VectorDrawableStateWrapper extends Drawable.ConstantState {
    public final Drawable.ConstantState baseState;

    public VectorDrawableStateWrapper(Drawable.ConstantState baseState) {
        super();
        this.baseState = baseState;
    }

    @Override
    public final boolean canApplyTheme() {
        // Forwarded as is, so theming follows the base state.
        return baseState.canApplyTheme();
    }

    @Override
    public int getChangingConfigurations() {
        return baseState.getChangingConfigurations();
    }

    @Override
    public final Drawable newDrawable() {
        DelegatingDrawable drawable = new WrappedVectorDrawable();
        Drawable created = baseState.newDrawable();
        // The cast throws ClassCastException if the base state produces anything other than a
        // VectorDrawable; the same holds for the other two variants.
        drawable.delegate = (VectorDrawable) created;
        return drawable;
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        DelegatingDrawable drawable = new WrappedVectorDrawable();
        Drawable created = baseState.newDrawable(res);
        drawable.delegate = (VectorDrawable) created;
        return drawable;
    }

    @Override
    public final Drawable newDrawable(Resources res, Resources.Theme theme) {
        DelegatingDrawable drawable = new WrappedVectorDrawable();
        Drawable created = baseState.newDrawable(res, theme);
        drawable.delegate = (VectorDrawable) created;
        return drawable;
    }
}
