/*
 * Tracks the deepest scroll ratio reached, measured against the combined stack and content
 * heights, and keeps the largest value in maxRatio.
 */
package unnamed;

import android.view.ViewGroup;

import com.lanrovan.android.financelib.widget.CompatScrollView;
import io.reactivex.internal.observers.LambdaObserver;

public final class ScrollDepthTracker {

    public final long startTime = System.currentTimeMillis();

    public float offsetY;
    public float lastRatio;
    public float maxRatio;

    public int originY;
    public LambdaObserver owner;

    public final void updateVisibleRatio(ViewGroup viewStack, CompatScrollView scrollView, int offset) {
        float currDepth;
        int stackHeight = viewStack.getMeasuredHeight();
        float heightOffset = Math.abs(offsetY);
        int contentHeight = scrollView.getChildAt(0).getMeasuredHeight();

        int[] pos = new int[2];
        scrollView.getLocationInWindow(pos);
        // This is how far the scroll view has moved up from originY, in window coordinates.
        int startY = originY - pos[1];

        // For example, startY 100, offset 200 and offsetY 0 over heights 500 + 1500 give 300 /
        // 2000 = 0.15.
        currDepth = 1.0f * (startY + Math.abs(offset) + heightOffset) / (stackHeight + contentHeight);
        // Ratios above 1 are dropped rather than clamped, so maxRatio stays as it was.
        if (currDepth > 1.0f) {
            return;
        }

        maxRatio = Math.max(currDepth, maxRatio);
    }
}
