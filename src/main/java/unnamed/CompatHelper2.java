/*
 * Wraps three single setters: drawing into the display cutout on short edges, a card's spot-shadow
 * colour, and requiring an unlocked device for a keystore key; each only mutates the object passed
 * in.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;
import android.view.WindowManager;

import androidx.cardview.widget.CardView;

public abstract class CompatHelper2 {
    public static void enableShortEdgesCutout(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void applySpotShadowColor(CardView cardView) {
        cardView.setOutlineSpotShadowColor(0xFFE7E7E7);
    }

    public static void enableUnlockedDeviceRequired(KeyGenParameterSpec.Builder builder) {
        builder.setUnlockedDeviceRequired(true);
    }
}
