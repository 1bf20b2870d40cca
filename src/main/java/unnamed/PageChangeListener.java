package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evnotia.module.page.DiscoveryFrag;

/**
 * The "following" update badge shows only on the first tab; opening another tab hides it.
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final DiscoveryFrag frag;

    public PageChangeListener(DiscoveryFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onPageSelected(int position) {
        if (position > 0) {
            frag.pointView.setVisibility(View.GONE);
        }
    }
}
