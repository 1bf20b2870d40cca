/*
 * Keeps a CollapsingToolbarState up to date as the app bar scrolls, recording whether the bar is
 * fully expanded and whether it is fully collapsed.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final CollapsingToolbarState state;

    public AppBarOffsetListener(CollapsingToolbarState collapsingToolbarState) {
        this.state = collapsingToolbarState;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        boolean z = true;
        boolean z2 = i >= 0;
        // Offsets run from 0 down to minus the scroll range, so with a range of 300, offset -300
        // gives 0 here and marks the bar collapsed.
        if (appBarLayout.getTotalScrollRange() + i > 0) {
            z = false;
        }
        this.state.atTop = z2;
        this.state.collapsed = z;
    }
}
