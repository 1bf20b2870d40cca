/*
 * Accessibility delegate whose extra-data hook only calls getClass() on host and adds nothing to
 * the node info or bundle.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public final class NodeInfoExtrasDelegate extends AccessibilityDelegateBase {
    public NodeInfoExtrasDelegate(AccessibilityTarget host) {
        super(host);
    }

    @Override
    public void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
        host.getClass();
    }
}
