/*
 * Wraps a ColorsShape built from the given colors and speed in a ShapeDrawable, and returns null
 * when the color array is null or empty.
 */
package com.jalvotra.financessdk.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;

import com.jalvotra.widget.ColorsShape;

public final class SmoothProgressBarUtils {

    private SmoothProgressBarUtils() {
    }

    public static Drawable createDrawable(final int[] colors, final float progressiveStartSpeed) {
        if (colors == null || colors.length == 0) {
            return null;
        }
        return new ShapeDrawable(new ColorsShape(progressiveStartSpeed, colors));
    }
}
