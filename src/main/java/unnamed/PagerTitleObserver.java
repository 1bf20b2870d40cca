/*
 * Keeps a PagerTitleStrip in step with its ViewPager by passing data changes, adapter swaps,
 * scrolling and page selection on to the strip. scrollState holds the last scroll state, and a
 * selection triggers the same refresh as onChanged only while that state is 0.
 */
package unnamed;

import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

public final class PagerTitleObserver extends DataSetObserver implements PageChangeListener2, AdapterChangeListener {
    public int scrollState;
    public final PagerTitleStrip titleStrip;

    public PagerTitleObserver(PagerTitleStrip pagerTitleStrip) {
        this.titleStrip = pagerTitleStrip;
    }

    @Override
    public final void onChanged() {
        PagerTitleStrip pagerTitleStrip = this.titleStrip;
        // Calls b with the current item and adapter, then c with the current item, the clamped
        // offset and true.
        pagerTitleStrip.b(pagerTitleStrip.a.getCurrentItem(), this.titleStrip.a.getAdapter());
        float f = this.titleStrip.f;
        // The negated >= also catches NaN, so a negative or NaN f becomes 0.
        if (!(f >= 0.0f)) {
            f = 0.0f;
        }
        PagerTitleStrip pagerTitleStrip2 = this.titleStrip;
        pagerTitleStrip2.c(pagerTitleStrip2.a.getCurrentItem(), f, true);
    }

    @Override
    public final void onAdapterChanged(ViewPager viewPager, BasePagerAdapter2 oldAdapter, BasePagerAdapter2 newAdapter) {
        this.titleStrip.a(oldAdapter, newAdapter);
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        // Past halfway, the next page is treated as current. For example, position 2 at offset 0.7
        // is passed as 3, with the offset unchanged.
        if (f > 0.5f) {
            i++;
        }
        this.titleStrip.c(i, f, false);
    }

    @Override
    public final void onPageSelected(int i) {
        // State 0 is SCROLL_STATE_IDLE; during a drag or settle, selection does nothing here.
        if (this.scrollState == 0) {
            PagerTitleStrip pagerTitleStrip = this.titleStrip;
            pagerTitleStrip.b(pagerTitleStrip.a.getCurrentItem(), this.titleStrip.a.getAdapter());
            float f = this.titleStrip.f;
            if (!(f >= 0.0f)) {
                f = 0.0f;
            }
            PagerTitleStrip pagerTitleStrip2 = this.titleStrip;
            pagerTitleStrip2.c(pagerTitleStrip2.a.getCurrentItem(), f, true);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        this.scrollState = i;
    }
}
