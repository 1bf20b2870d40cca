/*
 * Drag callbacks for a SlidingPaneLayout. They decide whether a child may be captured, keep its
 * vertical position fixed and clamp its horizontal position between a start bound and that bound
 * plus pane.j. Each move turns the position into a fraction stored in pane.h, and release settles
 * the pane at whichever end the velocity or the halfway mark points to. When pane.c() is true,
 * positions are measured from the right edge so the same start-relative arithmetic applies.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

public final class SlidingPaneDragCallback extends cv1 {

    public final SlidingPaneLayout pane;

    public SlidingPaneDragCallback(SlidingPaneLayout pane) {
        this.pane = pane;
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // Capture is refused while pane.k is set; otherwise the child's layout-params flag b
        // decides.
        if (pane.k) return false;

        return ((bi1) child.getLayoutParams()).b;
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        // 0: the drag helper is idle
        if (pane.o.a == 0) {
            // Resting with a fraction of exactly 0 calls pane.f with pane.g and clears p; any
            // other resting fraction sets p.
            if (pane.h == 0) {
                pane.f(pane.g);
                pane.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                pane.p = false;
            } else {
                pane.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                pane.p = true;
            }
        }
    }

    @Override
    public final void onViewCaptured(View capturedChild, int activePointerId) {
        // Make all child views visible in preparation for sliding things around
        final int childCount = pane.getChildCount();
        // Only INVISIBLE children are changed; GONE children stay gone.
        for (int i = 0; i < childCount; i++) {
            final View v = pane.getChildAt(i);
            if (v.getVisibility() == View.INVISIBLE) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // Without pane.g there is nothing to measure, so the fraction resets to 0.
        if (pane.g == null) {
            pane.h = 0;
            pane.invalidate();
            return;
        }

        final boolean isLayoutRtl = pane.c();
        final bi1 lp = (bi1) pane.g.getLayoutParams();

        final int childWidth = pane.g.getWidth();
        int newStart = left;
        if (isLayoutRtl) {
            // Mirrors the position into a distance from the right; for example, pane width 1000,
            // child width 600 and left 100 give newStart 300.
            newStart = pane.getWidth() - newStart - childWidth;
        }

        final int paddingStart = isLayoutRtl ?
                pane.getPaddingRight() : pane.getPaddingLeft();
        final int marginStart = isLayoutRtl ?
                lp.rightMargin : lp.leftMargin;
        final int offset = paddingStart + marginStart;

        // Example: offset 16, pane.j 300 and newStart 166 give 0.5; within the clamped range the
        // result runs from 0 to 1.
        pane.h = (float) (newStart - offset) / pane.j;

        if (pane.l != 0) {
            pane.d(pane.h);
        }

        if (lp.c) {
            pane.a(pane.a, pane.h,
                    pane.g);
        }

        pane.invalidate();
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        final bi1 lp = (bi1) releasedChild.getLayoutParams();

        int left;
        if (pane.c()) {
            int startToRight = pane.getPaddingRight() + lp.rightMargin;
            // In this layout a negative velocity moves away from the start; with zero velocity, a
            // fraction above 0.5 (say 0.6) also settles at the far end, and anything else settles
            // back at the start.
            if (xvel < 0 || xvel == 0 && pane.h > 0.5f) {
                startToRight += pane.j;
            }
            final int childWidth = pane.g.getWidth();
            left = pane.getWidth() - startToRight - childWidth;
        } else {
            left = pane.getPaddingLeft() + lp.leftMargin;
            // A positive velocity, or zero velocity past halfway, settles at start plus pane.j;
            // otherwise the child settles at the start.
            if (xvel > 0 || xvel == 0 && pane.h > 0.5f) {
                left += pane.j;
            }
        }

        pane.o.s(left, releasedChild.getTop());
        pane.invalidate();
    }

    @Override
    public final void onEdgeDragStarted(int edgeFlags, int pointerId) {
        pane.o.c(pointerId, pane.g);
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return pane.j;
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        final bi1 lp = (bi1) pane.g.getLayoutParams();

        if (pane.c()) {
            int startBound = pane.getWidth();
            // Example: width 1000, no padding or margin, pane.g width 600 and pane.j 300 give
            // endBound 400 and startBound 100, so left is clamped to 100..400.
            final int endBound = startBound - (pane.getPaddingRight() + lp.rightMargin) - pane.g.getWidth();
            startBound = endBound - pane.j;
            return Math.max(Math.min(left, endBound), startBound);
        } else {
            final int startBound = pane.getPaddingLeft() + lp.leftMargin;
            final int endBound = startBound + pane.j;
            // Keeps left within startBound..startBound + pane.j, matching the range that
            // onViewPositionChanged divides by.
            return Math.min(Math.max(left, startBound), endBound);
        }
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        // Returning the current top locks the child vertically.
        return child.getTop();
    }
}
