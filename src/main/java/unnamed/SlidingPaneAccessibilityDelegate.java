/*
 * Accessibility delegate for a SlidingPaneLayout that keeps dimmed children away from
 * accessibility services. Node info is first built on a pooled copy of the host's node, and
 * selected properties are moved back onto the real node. Then the source, the parent and only the
 * visible, undimmed children are attached. Event requests from dimmed children are refused.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import java.util.WeakHashMap;

public final class SlidingPaneAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final SlidingPaneLayout pane;
    public final Rect boundsRect = new Rect();

    public SlidingPaneAccessibilityDelegate(SlidingPaneLayout paneLayout) {
        this.pane = paneLayout;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setClassName(SlidingPaneLayout.class.getName());
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        AccessibilityNodeInfo node = info.mInfo;
        // obtain returns a pooled node, so it must be recycled once its values are read, as done
        // below.
        AccessibilityNodeInfo copyNode = AccessibilityNodeInfo.obtain(node);
        AccessibilityNodeInfoCompat copy = new AccessibilityNodeInfoCompat(copyNode);
        // The base delegate fills the copy, not the real node.
        super.onInitializeAccessibilityNodeInfo(host, copy);

        // copy the default node state without its children and parent
        Rect rect = this.boundsRect;
        copy.getBoundsInParent(rect);
        info.setBoundsInParent(rect);

        copyNode.getBoundsInScreen(rect);
        node.setBoundsInScreen(rect);

        // Only these listed properties are carried over; anything else the base set on the copy is
        // lost when it is recycled.
        node.setVisibleToUser(copyNode.isVisibleToUser());
        node.setPackageName(copyNode.getPackageName());
        info.setClassName(copyNode.getClassName());
        info.setContentDescription(copyNode.getContentDescription());
        node.setEnabled(copyNode.isEnabled());
        node.setClickable(copyNode.isClickable());
        node.setFocusable(copyNode.isFocusable());
        node.setFocused(copyNode.isFocused());
        node.setAccessibilityFocused(copyNode.isAccessibilityFocused());
        node.setSelected(copyNode.isSelected());
        node.setLongClickable(copyNode.isLongClickable());
        info.addAction(copyNode.getActions());
        node.setMovementGranularities(copyNode.getMovementGranularities());
        copyNode.recycle();

        // The class name is set again after the copy, so the layout's own name replaces whatever
        // the base delegate reported.
        info.setClassName(SlidingPaneLayout.class.getName());
        info.b = -1;
        node.setSource(host);

        WeakHashMap viewMap = ViewCompat.a;
        // The parent for accessibility may not be a View; in that case no parent is set.
        ViewParent parent = ViewCompatHelper.getParentForAccessibility(host);
        if (parent instanceof View) {
            node.setParent((View) parent);
        }

        int childCount = pane.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = pane.getChildAt(i);
            // Children that are dimmed or not VISIBLE are left out of the node entirely.
            if (!pane.isDimmed(child) && child.getVisibility() == View.VISIBLE) {
                // Marked important before adding, so the child shows up even if its own setting
                // said otherwise.
                ViewCompatHelper.setImportantForAccessibility(child, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                node.addChild(child);
            }
        }
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        // Returning false drops events from dimmed children, while others go through the normal
        // parent handling.
        return !pane.isDimmed(child) ? super.onRequestSendAccessibilityEvent(host, child, event) : false;
    }
}
