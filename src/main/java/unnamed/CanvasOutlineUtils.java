/*
 * Static shortcuts: saveLayerBounds saves a canvas layer from the origin to (right, bottom) and
 * returns its save count, and applyBackgroundOutline fills an outline from a view's background.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public abstract class CanvasOutlineUtils {

    public static int saveLayerBounds(Canvas canvas, float right, float bottom) {
        return canvas.saveLayer(0.0F, 0.0F, right, bottom, null);
    }

    public static void applyBackgroundOutline(View view, Outline outline) {
        ViewOutlineProvider.BACKGROUND.getOutline(view, outline);
    }
}
