/*
 * Pages through a fixed list of views. A view is added to the container on instantiate and removed
 * on destroy, and the view itself serves as the page key. Positions are taken modulo the list
 * size, so with 3 views, position 4 uses index 1. A null list gives zero pages, and instantiate
 * then returns null.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class ViewListPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public final ArrayList views;

    public ViewListPagerAdapter(ArrayList pageViews) {
        views = pageViews;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ArrayList pages = views;
        if (pages != null) {
            container.removeView((View) pages.get(position % pages.size()));
        }
    }

    @Override
    public final int getCount() {
        if (views == null) {
            return 0;
        } else {
            return views.size();
        }

    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ArrayList pages = views;
        if (pages == null) {
            return null;
        }
        container.addView((View) pages.get(position % pages.size()));
        return pages.get(position % pages.size());
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
