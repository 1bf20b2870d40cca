/*
 * Pages tabs of fragments, titles and type tags that are replaced together through recreateItems.
 * The page count comes from the titles, so the fragment list must have at least as many entries.
 * Because getItemPosition returns POSITION_NONE, every page is rebuilt after each replacement.
 */
package com.finance.sdk.home.module.home.base.view;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.finance.sdk.home.model.FinancialTypeTag;

import java.util.List;

public class FinanceProductPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFrags;
    private List<String> mTitles;
    private List<FinancialTypeTag> mTags;

    public FinanceProductPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getItemPosition(Object object) {
        // All items need to be recreated here, because the item in [mFrags] will be replaced every time call [recreateItems]
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // Before recreateItems runs, all lists are null, so the count is zero and getItem is never
        // called.
        return mTitles == null ? 0 : mTitles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return super.isViewFromObject(view, object);
    }

    /**
     * Returns the stored instance rather than creating one, so mFrags needs an entry for each
     * title.
     */
    @Override
    public Fragment getItem(int position) {
        return mFrags.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    /**
     * Keeps the given lists themselves, so later changes by the caller show through on the next
     * refresh.
     */
    public void recreateItems(List<Fragment> frags, List<String> titles, List<FinancialTypeTag> tags) {
        mFrags = frags;
        mTitles = titles;
        mTags = tags;
        notifyDataSetChanged();
    }

    /**
     * The adapter never reads the tags itself; they are held only so callers can retrieve them.
     */
    public List<FinancialTypeTag> getTags() {
        return mTags;
    }
}
