/*
 * Static pass-throughs to PopupWindow's overlap-anchor and window-layout-type getters and setters.
 * These PopupWindow methods exist only from API 23.
 */
package unnamed;

import android.widget.PopupWindow;

public abstract class PopupWindowCompat {
    public static boolean isOverlapAnchor(PopupWindow popupWindow) {
        return popupWindow.getOverlapAnchor();
    }

    public static void setOverlapAnchor(PopupWindow popupWindow, boolean overlapAnchor) {
        popupWindow.setOverlapAnchor(overlapAnchor);
    }

    public static int getWindowLayoutType(PopupWindow popupWindow) {
        return popupWindow.getWindowLayoutType();
    }

    public static void setWindowLayoutType(PopupWindow popupWindow, int layoutType) {
        popupWindow.setWindowLayoutType(layoutType);
    }
}
