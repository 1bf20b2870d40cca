/*
 * Grid layout manager whose smooth scroll stops with the target item aligned to the top of the
 * list, not merely scrolled into view. Each smoothScrollToPosition call builds a new inner
 * LinearSmoothScroller aimed at the position and starts it. The scroller takes its direction from
 * this layout manager, keeps the default speed, and only changes the vertical snap.
 */
package com.quarevan.financial.discovery.presentation;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager whose smooth scrolling snaps the target item to the top
 */
public class GridLayoutManagerWithSmoothScroller  extends GridLayoutManager {

    public GridLayoutManagerWithSmoothScroller(Context context, int spanCount) {
        super(context, spanCount);
    }

    public GridLayoutManagerWithSmoothScroller(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {

        RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the outer layout manager, which gives the direction of the target
            // relative to the items laid out now.
            return GridLayoutManagerWithSmoothScroller.this
                    .computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return super.calculateSpeedPerPixel(displayMetrics);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // SNAP_TO_START lines the target's top up with the list's top. LinearSmoothScroller's
            // default snap stops as soon as the item is fully visible.
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }
}
