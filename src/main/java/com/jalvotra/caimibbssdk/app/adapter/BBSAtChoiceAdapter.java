package com.jalvotra.caimibbssdk.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.jalvotra.caimibbssdk.app.fragment.MyChoiceFragment;
import com.jalvotra.caimibbssdk.data.BBSLastAtData;

import java.util.ArrayList;

/**
 * The @-picker's two tabs: 0 "my choice" (tab type 2) and 1 "user" (tab type 1), both over the
 * shared recently @-ed list.
 */
public class BBSAtChoiceAdapter extends FragmentPagerAdapter {
    private final SparseArray<Fragment> fragments;
    private final String[] titles;

    public BBSAtChoiceAdapter(FragmentManager fm, SparseArray<Fragment> fragments, String[] titles,
                              ArrayList<BBSLastAtData> lastAtList) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.valueAt(i);
            if (f instanceof MyChoiceFragment) {
                ((MyChoiceFragment) f).setData(lastAtList, fragments.keyAt(i) == 0 ? 2 : 1);
            }
        }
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
        return titles[position];
    }
}
