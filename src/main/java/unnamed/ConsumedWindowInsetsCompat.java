/*
 * Insets wrapper backed by platform WindowInsets. It keeps one shared CONSUMED_INSETS instance
 * built from WindowInsets.CONSUMED, and applying it to a view does nothing.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class ConsumedWindowInsetsCompat extends GestureWindowInsets {

    /**
     * WindowInsets.CONSUMED exists only from API level 30, so initializing this class needs that
     * level.
     */
    public static final WindowInsetsCompat CONSUMED_INSETS = WindowInsetsCompat.h(null, WindowInsets.CONSUMED);

    public ConsumedWindowInsetsCompat(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public InsetValues getInsets(int type) {
        // The compat type mask is mapped to the platform mask, and the platform result is wrapped
        // back into InsetValues.
        final int typeMask = InsetsType.toPlatformType(type);
        return InsetValues.fromPlatform(this.platformInsets.getInsets(typeMask));
    }

    @Override
    public final void applyToView(View view) {
        // Nothing to apply; the insets are already consumed.
    }
}
