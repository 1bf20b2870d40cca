package com.jalvotra.financessdk.app.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.jalvotra.financessdk.app.IFragmentInteraction;

class FinanceMarketFragment$4 implements ViewPager.OnPageChangeListener {

    final FinanceMarketFragment owner;

    FinanceMarketFragment$4(FinanceMarketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps selectItem and the tab bar in step with swipes. Checking the tab calls
        // FinanceMarketFragment$5, which sees the page is already current and does nothing, so the
        // two listeners do not loop.
        owner.selectItem = position;
        owner.selectTabIndicatorItem(position);

        // 页面切换后通知当前页面更新视图
        Fragment fragment = owner.fragmentAdapter.getCachedFragment(owner.selectItem);
        // The page is null if it has been collected, and then nobody is notified.
        if (fragment instanceof IFragmentInteraction) {
            ((IFragmentInteraction) fragment).onFragmentShow();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
