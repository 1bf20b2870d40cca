/*
 * Hands out fresh drawables from a wrapped constant state, each one the base state's new drawable
 * placed inside a new WrappedDrawable. The three newDrawable overloads differ only in whether
 * resources and a theme are passed on to the base state. Configuration changes and theme support
 * are reported straight from the base state.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Constant state that wraps every new drawable of the base state in a WrappedDrawable.
 */
public final class DrawableStateWrapper extends Drawable.ConstantState {
    /**
     * Must be non-null: every method of this class calls it without a check.
     */
    public final Drawable.ConstantState baseState;

    public DrawableStateWrapper(Drawable.ConstantState state) {
        baseState = state;
    }

    @Override
    public final Drawable newDrawable() {
        WrappedDrawable wrappedDrawable = new WrappedDrawable(null);
        // The wrapper is built first so that its callback exists before the inner drawable is
        // linked to it.
        Drawable drawable = this.baseState.newDrawable();
        wrappedDrawable.drawable = drawable;
        // Points the inner drawable's Drawable.Callback at the wrapper's callback, so the inner
        // drawable's invalidate and schedule requests go through the wrapper.
        drawable.setCallback(wrappedDrawable.callback);
        return wrappedDrawable;
    }

    @Override
    public final Drawable newDrawable(final Resources res) {
        WrappedDrawable wrappedDrawable = new WrappedDrawable(null);
        Drawable drawable = this.baseState.newDrawable(res);
        wrappedDrawable.drawable = drawable;
        drawable.setCallback(wrappedDrawable.callback);
        return wrappedDrawable;
    }

    @Override
    public final Drawable newDrawable(Resources res, Resources.Theme theme) {
        WrappedDrawable wrappedDrawable = new WrappedDrawable(null);
        Drawable drawable = this.baseState.newDrawable(res, theme);
        wrappedDrawable.drawable = drawable;
        drawable.setCallback(wrappedDrawable.callback);
        return wrappedDrawable;
    }

    @Override
    public final int getChangingConfigurations() {
        // Delegated, so the wrapped drawables report exactly the configuration changes the base
        // state reports.
        return this.baseState.getChangingConfigurations();
    }

    @Override
    public final boolean canApplyTheme() {
        // Delegated, so a themeable base state still gets the theme-taking newDrawable overload.
        return this.baseState.canApplyTheme();
    }
}
