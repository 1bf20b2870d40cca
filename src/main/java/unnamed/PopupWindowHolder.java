package unnamed;

import android.widget.PopupWindow;

/**
 * Holds a popup that is shown once its anchor view can take it (DispatchTask kind 6).
 */
public final class PopupWindowHolder {
    public PopupWindow popupWindow;
}
