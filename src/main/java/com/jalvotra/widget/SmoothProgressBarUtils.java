/*
 * Builds a ShapeDrawable around a ColorsShape made from the given stroke width and colors.
 */
package com.jalvotra.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;

public final class SmoothProgressBarUtils {

	private SmoothProgressBarUtils() {
	}

	public static Drawable generateDrawableWithColors(int[] colors,
			float strokeWidth) {
		// A null or empty array yields null instead of a drawable, so callers must check the
		// result.
		if (colors == null || colors.length == 0)
			return null;

		return new ShapeDrawable(new ColorsShape(strokeWidth, colors));
	}
}
