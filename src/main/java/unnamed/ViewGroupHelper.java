package unnamed;

import android.view.ViewGroup;

public final class ViewGroupHelper {
    /** Lays the group out again and redraws it. */
    public static void refresh(ViewGroup group) {
        group.requestLayout();
        group.invalidate();
    }
}
