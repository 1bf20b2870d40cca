package com.finance.asset.presentation.main;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanrovan.android.financelib.widget.WacTabLayout;
import com.sdkfinanceasset.R;

import unnamed.VipTabListener;

/**
 * The member screen: tabs over a pager of two pages. Each page holds its place with an
 * EmptyFragment until its real page is handed in (slot 1 by ServiceHub2.setFragment).
 */
public class VipActivity extends FragmentActivity {
    public final Fragment[] fragments = {new EmptyFragment(), new EmptyFragment()};
    public FragmentPagerAdapter adapter;
    public ViewPager viewPager;

    public void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_finance_asset_activity_record);
        WacTabLayout tabLayout = (WacTabLayout) findViewById(R.id.tabTitle);
        viewPager = (ViewPager) findViewById(R.id.pager);
        adapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public long getItemId(int position) {
                return System.identityHashCode(fragments[position]);
            }

            // A replaced page is rebuilt when the adapter is told of the change.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(new VipTabListener(this));
    }
}
