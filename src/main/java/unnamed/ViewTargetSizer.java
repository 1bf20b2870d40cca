/*
 * Works out target dimensions for an image view, turning the -2 marker into the display's size.
 */
package unnamed;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.ArrayList;

public final class ViewTargetSizer {
    public final ArrayList pendingCallbacks = new ArrayList<>();
    public final View view;
    public Point cachedDisplaySize;
    public SizeReadyCallback sizeCallback;

    // -2 stands for a size taken from the display.
    public static boolean isValidDimension(int i) {
        // Examples: 100 and -2 are valid, 0 and -1 are not.
        return i > 0 || i == -2;
    }

    public ViewTargetSizer(ImageView imageView) {
        this.view = imageView;
    }

    public final int getDimension(int i, boolean z) {
        // The display size is read once and cached; z true returns its height and false its width,
        // e.g. 1080 for a 1080 by 1920 display. Any other value is returned unchanged.
        if (i == -2) {
            Point point = this.cachedDisplaySize;
            if (point == null) {
                WindowManager windowManager = (WindowManager) this.view.getContext().getSystemService("window");
                Display defaultDisplay = windowManager.getDefaultDisplay();
                this.cachedDisplaySize = new Point();
                defaultDisplay.getSize(this.cachedDisplaySize);
                point = this.cachedDisplaySize;
            }
            if (z) {
                return point.y;
            }
            return point.x;
        }
        return i;
    }
}
