package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class ViewListPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public final ArrayList views;

    public ViewListPagerAdapter(ArrayList arrayList) {
        views = arrayList;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        ArrayList arrayList = views;
        if (arrayList != null) {
            // Positions wrap with a modulo, so the same list index is used when adding and when
            // removing a page.
            viewGroup.removeView((View) arrayList.get(i % arrayList.size()));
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
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        ArrayList arrayList = views;
        if (arrayList == null) {
            return null;
        }
        viewGroup.addView((View) arrayList.get(i % arrayList.size()));
        // Returns the page view itself as its key, which is why isViewFromObject compares
        // identity. A view can have only one parent, so it cannot be added twice at once.
        return arrayList.get(i % arrayList.size());
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
