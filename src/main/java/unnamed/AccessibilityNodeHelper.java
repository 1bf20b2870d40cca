package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityNodeHelper {

    public static AccessibilityNodeInfo.CollectionInfo obtainCollectionInfo(int i, int i2, int i3, boolean z) {
        // Arguments are reordered for the platform: rows, columns, hierarchical, then selection
        // mode.
        return AccessibilityNodeInfo.CollectionInfo.obtain(i, i2, z, i3);
    }

    public static AccessibilityNodeInfo.CollectionItemInfo obtainCollectionItemInfo(int i, int i2, int i3, int i4, boolean z) {
        // The item is never marked as a heading. z sets selected.
        return AccessibilityNodeInfo.CollectionItemInfo.obtain(i, i2, i3, i4, false, z);
    }
}
