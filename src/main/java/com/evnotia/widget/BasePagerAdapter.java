/*
 * Serves a ViewPager's pages from a fragment list, with optional titles that a PageTitleCreator
 * builds from a parallel item list. No page shows until setData supplies the lists, and setData
 * then makes the pager rebuild every page.
 */
package com.evnotia.widget;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 适用多页操作的Adapter
 */
public class BasePagerAdapter<T> extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<T> items;
    private PageTitleCreator<T> titleCreator;

    public BasePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(final int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Before the first setData the list is null, so the pager sees zero pages instead of
        // failing.
        return fragments == null ? 0 : fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(final int position) {
        if (titleCreator == null) {
            return null;
        }
        // Items are looked up by page position, so when a title creator is set the items list
        // needs an entry at every fragment position.
        return titleCreator.create(items.get(position));
    }

    public void setData(final Fragment[] fragments, final T[] items,
                        final PageTitleCreator<T> titleCreator) {
        // The arrays must be non-null, because only the List overload turns null into an empty
        // list.
        setData(Arrays.asList(fragments), Arrays.asList(items), titleCreator);

    }

    public void setData(final List<Fragment> fragments, final List<T> items,
                        final PageTitleCreator<T> titleCreator) {
        // A null list becomes an empty one, so the other methods never meet a null list after
        // setData.
        this.fragments = fragments == null ? Collections.<Fragment>emptyList() : fragments;
        this.items = items == null ? Collections.<T>emptyList() : items;
        this.titleCreator = titleCreator;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(final Object object) {
        // Every page is reported as gone, so the notifyDataSetChanged in setData makes the pager
        // drop and re-create all fragments instead of keeping old pages by position.
        return POSITION_NONE;
    }

    public interface PageTitleCreator<T> {
        CharSequence create(T t);
    }
}
