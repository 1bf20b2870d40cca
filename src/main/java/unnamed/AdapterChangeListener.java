/*
 * Callback interface that receives a ViewPager together with its old and new pager adapters.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

public interface AdapterChangeListener {
    void onAdapterChanged(ViewPager viewPager, androidx.viewpager.widget.PagerAdapter oldAdapter, androidx.viewpager.widget.PagerAdapter newAdapter);
}
