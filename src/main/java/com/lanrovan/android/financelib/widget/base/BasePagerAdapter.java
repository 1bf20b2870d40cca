package com.lanrovan.android.financelib.widget.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of fragments, one per data item, titled by a PageTitleCreator.
 */
public class BasePagerAdapter<T> extends FragmentStatePagerAdapter {

    public interface PageTitleCreator<T> {
        String create(T item);
    }

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<T> data = new ArrayList<>();
    private PageTitleCreator<T> titleCreator;

    public BasePagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Replaces the pages: fragments and items pair up by position.
     */
    public void recreateItems(List<? extends Fragment> fragments, List<T> data, PageTitleCreator<T> titleCreator) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        this.data.clear();
        this.data.addAll(data);
        this.titleCreator = titleCreator;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleCreator == null || position >= data.size() ? null : titleCreator.create(data.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
