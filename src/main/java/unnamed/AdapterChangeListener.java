package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * Receives the pager and its old and new adapters when the adapter changes.
 */
public interface AdapterChangeListener {
    void onAdapterChanged(ViewPager viewPager, BasePagerAdapter2 oldAdapter, BasePagerAdapter2 newAdapter);
}
