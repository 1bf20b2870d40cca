/*
 * A ViewPager adapter that serves fragments, titles and tags supplied together by recreateItems.
 * The page count comes from the titles list, so the fragment list must be at least as long.
 * getItemPosition marks every page as gone, so notifyDataSetChanged makes the pager drop and
 * re-create all pages from the new lists.
 */
package com.finance.sdk.home.module2.home.view;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.finance.sdk.home.model.FinancialTypeTag;

import java.util.List;

public class FinanceProductPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment>            mFrags;
    private List<String>              mTitles;
    private List<FinancialTypeTag>    mTags;

    public List<FinancialTypeTag> getTags() {
        return mTags;
    }

    public FinanceProductPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return mFrags.get(position);
    }

    @Override
    public int getCount() {
        // Zero until recreateItems supplies the lists.
        return mTitles == null ? 0 : mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return super.isViewFromObject(view, object);
    }

    public void recreateItems(List<Fragment> frags, List<String> titles, List<FinancialTypeTag> tags) {
        mFrags = frags;
        mTitles = titles;
        mTags = tags;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Without this, the pager would keep showing the old fragments after recreateItems.
        return POSITION_NONE;
    }
}
