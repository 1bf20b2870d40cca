/*
 * Holds a shared shadow colour, parsed once from its hex string when the class loads.
 */
package unnamed;

import android.graphics.Color;

public abstract class ColorConstants {
   public static final int SHADOW_COLOR = Color.parseColor("#20000000");
}
