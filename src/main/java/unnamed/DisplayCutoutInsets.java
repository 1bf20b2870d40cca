/*
 * Wraps platform WindowInsets to expose display cutout data. getDisplayCutout returns null when
 * the platform reports none, and consumeDisplayCutout wraps the platform's consumed insets through
 * b02.h.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class DisplayCutoutInsets extends CachedStableInsets {
    public DisplayCutoutInsets(b02 windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public b02 consumeDisplayCutout() {
        return b02.h(null, this.platformInsets.consumeDisplayCutout());
    }

    @Override
    public bt getDisplayCutout() {
        DisplayCutout displayCutout = this.platformInsets.getDisplayCutout();
        if (displayCutout == null) {
            return null;
        }
        return new bt(displayCutout);
    }

    /**
     * Equality needs both platformInsets and cachedInsets to match. hashCode uses platformInsets
     * alone, which equal objects always share.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisplayCutoutInsets)) {
            return false;
        }
        DisplayCutoutInsets other = (DisplayCutoutInsets) obj;
        return Objects.equals(this.platformInsets, other.platformInsets) && Objects.equals(this.cachedInsets, other.cachedInsets);
    }

    public int hashCode() {
        return this.platformInsets.hashCode();
    }
}
