/*
 * Serves pages from a fragment list and titles from a parallel item list, both set together
 * through setData. setData swaps a null list for an empty one, stores the optional
 * PageTitleCreator and notifies the pager, which then asks for every page again. Until setData
 * first runs, the fragment list is null, so getCount reports zero.
 */
package com.quarevan.financial.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.Collections;
import java.util.List;

public class BasePagerAdapter<T> extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<T> items;
    private PageTitleCreator<T> pageTitleCreator;

    public List<T> getItems() {
        return this.items;
    }

    public BasePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    public int getCount() {
        return this.fragments == null ? 0 : this.fragments.size();
    }

    public CharSequence getPageTitle(int position) {
        if (this.pageTitleCreator == null) {
            return null;
        }
        // Reads items at the fragment position, so when a creator is set the item list must be at
        // least as long as the fragment list, or this throws IndexOutOfBoundsException.
        return this.pageTitleCreator.create(this.items.get(position));
    }

    public void setData(List<Fragment> fragments, List<T> items, PageTitleCreator<T> pageTitleCreator) {
        List list;
        if (fragments == null) {
            list = Collections.emptyList();
        } else {
            list = fragments;
        }
        this.fragments = list;
        if (items == null) {
            list = Collections.emptyList();
        } else {
            list = items;
        }
        this.items = list;
        this.pageTitleCreator = pageTitleCreator;
        notifyDataSetChanged();
    }

    // POSITION_NONE: pages are always recreated when the data changes
    public int getItemPosition(Object object) {
        return -2;
    }

    public interface PageTitleCreator<T> {
        CharSequence create(T t);
    }
}
