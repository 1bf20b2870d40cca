/*
 * Scroll listener that, on each scroll change, passes the app bar, the scroll view and the new
 * vertical offset to a ScrollDepthTracker.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.lanrovan.android.financelib.widget.CompatScrollView;

public final class ScrollAppBarSync implements ScrollListener {

    public final ScrollDepthTracker scrollDepthTracker;

    public final AppBarLayout appBarLayout;

    public final CompatScrollView scrollView;

    public ScrollAppBarSync(
        final ScrollDepthTracker scrollDepthTracker,
        final AppBarLayout appBarLayout,
        final CompatScrollView scrollView
    ) {
        this.scrollDepthTracker = scrollDepthTracker;
        this.appBarLayout = appBarLayout;
        this.scrollView = scrollView;
    }

    @Override
    public void onScrollChange(
        final NestedScrollView v,
        final int scrollX,
        final int scrollY,
        final int oldScrollX,
        final int oldScrollY
    ) {
        // Only scrollY is forwarded; the horizontal and old offsets are dropped, so the tracker
        // works from the absolute position, not the change.
        scrollDepthTracker.updateVisibleRatio(appBarLayout, scrollView, scrollY);
    }
}
