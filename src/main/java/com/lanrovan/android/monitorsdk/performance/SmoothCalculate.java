package com.lanrovan.android.monitorsdk.performance;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The page's scrolling state as the monitor samples it: last touch, whether a fling is under way,
 * and how many drag and fling fps samples were taken.
 */
public class SmoothCalculate {
    public volatile long mLastTouchTime;
    public volatile boolean mIsFlingStart;
    public int mDragFpsCount;
    public int mFlingFpsCount;
    private final PerformanceMonitor mMonitor;

    public SmoothCalculate(PerformanceMonitor monitor) {
        mMonitor = monitor;
    }

    /** Ends the current fling window (the page is leaving). */
    public void stopSmoothSmCalculate() {
        mIsFlingStart = false;
    }

    /** A view whose content scrolls (lists, scroll views), whose emptiness means data still loading. */
    public boolean isSmoothView(View view) {
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof RecyclerView;
    }
}
