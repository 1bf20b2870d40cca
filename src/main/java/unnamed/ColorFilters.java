/*
 * Builds an Android BlendModeColorFilter from a color and a blend mode that is passed in as a
 * plain Object.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;

public abstract class ColorFilters
{

	public static ColorFilter createBlendColorFilter(final int color,
                                                     final Object mode) {
		// A non-null mode that is not a BlendMode throws ClassCastException here.
		return new BlendModeColorFilter(color, (BlendMode) mode);
	}
}
