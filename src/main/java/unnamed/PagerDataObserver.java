/*
 * Makes the ViewPager call dataSetChanged whenever adapter data changes or is invalidated,
 * treating both events the same.
 */
package unnamed;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

public final class PagerDataObserver extends DataSetObserver {
    public final ViewPager pager;

    public PagerDataObserver(ViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void onChanged() {
        this.pager.dataSetChanged();
    }

    @Override
    public final void onInvalidated() {
        this.pager.dataSetChanged();
    }
}
