/*
 * Adjusts the accessibility info of a drawer layout's children so that a view the layout leaves
 * out of accessibility loses its parent link in the node tree.
 */
package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerAccessibilityDelegate extends AccessibilityDelegateCompat {
    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        // children left out of accessibility get no parent node
        if (!DrawerLayout.includeChildForAccessibility(view)) {
            accessibilityNodeInfoCompat.mInfo.setParent(null);
        }
    }
}
