/*
 * Serves a caller-supplied set of fragments, with matching tab titles and category tags, to a view
 * pager. recreateItems swaps all three lists at once and notifies the pager. Because
 * getItemPosition returns POSITION_NONE for every object, every existing page is then dropped and
 * rebuilt from the new lists.
 */
package com.finance.sdk.home.module.home.view;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.finance.sdk.home.model.FinancialTypeTag;

import java.util.List;

/**
 * 产品分类更多
 */
public class FinanceProductPagerAdapter extends FragmentStatePagerAdapter {

    public List<FinancialTypeTag> getTags() {
        return mTags;
    }

    private List<String> mTitles;
    private List<Fragment> mFrags;
    private List<FinancialTypeTag> mTags;

    public FinanceProductPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return mFrags.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles, so the fragments list must hold at least as many
        // entries; the count is zero until recreateItems is first called.
        return mTitles == null ? 0 : mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return super.isViewFromObject(view, o);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * The lists are stored as passed, not copied, so later changes to them show through the
     * adapter.
     */
    public void recreateItems(List<Fragment> fragments, List<String> titles, List<FinancialTypeTag> labels) {
        mFrags = fragments;
        mTitles = titles;
        mTags = labels;
        notifyDataSetChanged();
    }
}
