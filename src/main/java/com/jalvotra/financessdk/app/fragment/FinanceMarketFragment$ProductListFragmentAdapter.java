package com.jalvotra.financessdk.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;

import com.sdk.finances.http.model.FpTabBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 财富榜单内容页面切换逻辑
 */
class FinanceMarketFragment$ProductListFragmentAdapter extends FragmentStatePagerAdapter {

    /** Cache Fragment, crate once serval times use*/
    private SparseArrayCompat<WeakReference<Fragment>> fragmentCache = new SparseArrayCompat<>();
    /** Referenced to Map: 1 - index of financeList tab, 2 - index of fund tab*/
    private Map<Integer, Integer> tabTypeIndex = new HashMap<>();
    /** display tab data */
    private List<FpTabBean> tabs = new ArrayList<>();

    final FinanceMarketFragment owner;

    public FinanceMarketFragment$ProductListFragmentAdapter(FinanceMarketFragment owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach the pager. Null gives
     * zero pages.
     */
    public void setTabs(List<FpTabBean> tabBeanList) {
        tabs.clear();
        if (null != tabBeanList) {
            tabs.addAll(tabBeanList);
        }

        notifyDataSetChanged();
    }

    public int indexOfTab(FpTabBean selectedData) {
        return tabs != null ? tabs.indexOf(selectedData) : -1;
    }

    public FpTabBean getTab(int tabIndex) {
        // Positions past the end give null.
        return tabIndex < tabs.size() ? tabs.get(tabIndex) : null;
    }

    /**
     * Entries are weak references keyed by position. Returns null when that page was never built
     * or has been collected.
     */
    public Fragment getCachedFragment(int selectItem) {
        WeakReference<Fragment> cachedItem = fragmentCache.get(selectItem);
        if (null != cachedItem && null != cachedItem.get()) {
            return cachedItem.get();
        }
        return null;
    }

    /**
     * tabTypeIndex is filled only in getItem and never cleared, so a type is known only after its
     * page has been built.
     */
    public int getIndexForType(int selectTypeId) {
        int indexForType = -1;
        if (null != tabTypeIndex) {
            Integer index = tabTypeIndex.get(selectTypeId);
            if (index != null) {
                indexForType = index.intValue();
            }
        }

        return indexForType;
    }

    @Override
    public Fragment getItem(int position) {
        FpTabBean tab = getTab(position);
        // A missing tab yields no fragment.
        if (null == tab) {
            return null;
        }

        Fragment displayFragment;
        int fragmentType = getFragmentType(tab);
        // Building the page of the requested type makes its position the remembered selection.
        if (owner.selectTypeId == fragmentType) {
            owner.selectItem = position;
        }
        switch (fragmentType) {
            case FinanceMarketFragment.FINANCE_LIST_TAB_ID :
                displayFragment = new FinanceListFragment();
                tabTypeIndex.put(FinanceMarketFragment.FINANCE_LIST_TAB_ID, position);
                break;
            case FinanceMarketFragment.FUND_LIST_TAB_ID :
                displayFragment = new FundListFragment();
                tabTypeIndex.put(FinanceMarketFragment.FUND_LIST_TAB_ID, position);
                break;
            default :
                displayFragment = InsuranceWebViewFragment.sendSelectedContact(tab.getUrl());
                tabTypeIndex.put(FinanceMarketFragment.INSURANCE_LIST_TAB_ID, position);
                break;
        }

        fragmentCache.put(position, new WeakReference<>(displayFragment));

        // Keeps any arguments the fragment factory already set and adds the classify id as dataId.
        Bundle args = displayFragment.getArguments();
        if (null == args) {
            args = new Bundle();
        }
        args.putInt("dataId", tabs.get(position).getClassifyId());
        displayFragment.setArguments(args);

        return displayFragment;
    }

    /**
     * 1 - native tab (json data), 2 - H5 tab (html data)
     */
    private int getTabType(FpTabBean tab) {
        // Any type other than "2" counts as native, e.g. "3" maps to 1.
        int tabType = 1;
        switch (tab.getType()) {
            case "1" :
                tabType = 1;
                break;
            case "2" :
                tabType = 2;
                break;
        }
        return tabType;
    }

    private int getFragmentType(FpTabBean tab) {
        int tabType = getTabType(tab);
        // H5 tabs always open the insurance web page, whatever their classify id.
        if (2 == tabType) {
            switch (tab.getClassifyId()) {
                default :
                    return FinanceMarketFragment.INSURANCE_LIST_TAB_ID;
            }
        }
        if (1 == tabType) {
            // Native tabs with classify id 2 show the fund list; every other id shows the finance
            // list.
            switch (tab.getClassifyId()) {
                case FinanceMarketFragment.FUND_LIST_TAB_ID :
                    return FinanceMarketFragment.FUND_LIST_TAB_ID; // Fund list
                default :
                    return FinanceMarketFragment.FINANCE_LIST_TAB_ID;
            }
        }

        return FinanceMarketFragment.INSURANCE_LIST_TAB_ID;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getClassifyName();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }
}
