/*
 * Static pass-throughs to ViewGroup.MarginLayoutParams for relative start and end margins and for
 * layout direction. Each method calls the matching framework method on the given params and adds
 * no logic of its own, so a null params throws NullPointerException.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * Helper for accessing values in a ViewGroup.MarginLayoutParams.
 */
public abstract class MarginLayoutParamsCompat {

    public static int getLayoutDirection(ViewGroup.MarginLayoutParams params) {
        return params.getLayoutDirection();
    }

    public static int getMarginEnd(ViewGroup.MarginLayoutParams mlp) {
        return mlp.getMarginEnd();
    }

    public static int getMarginStart(ViewGroup.MarginLayoutParams mlp) {
        return mlp.getMarginStart();
    }

    /**
     * True once a start or end margin has been set on these params.
     */
    public static boolean isMarginRelative(ViewGroup.MarginLayoutParams mlp) {
        return mlp.isMarginRelative();
    }

    /**
     * Turns the start and end margins into left and right margins for the given direction.
     */
    public static void resolveLayoutDirection(ViewGroup.MarginLayoutParams mlp, int layoutDirection) {
        mlp.resolveLayoutDirection(layoutDirection);
    }

    public static void setLayoutDirection(ViewGroup.MarginLayoutParams params, int layoutDirection) {
        params.setLayoutDirection(layoutDirection);
    }

    public static void setMarginEnd(ViewGroup.MarginLayoutParams mlp, int marginEnd) {
        mlp.setMarginEnd(marginEnd);
    }

    public static void setMarginStart(ViewGroup.MarginLayoutParams mlp, int marginStart) {
        mlp.setMarginStart(marginStart);
    }
}
