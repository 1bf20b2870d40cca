/*
 * Hosts record pages in a ViewPager with tabs. onCreate binds a WacTabLayout to the pager through
 * a RecordPagerAdapter, leaves SeparationTabListener as the only listener added here, and opens
 * the trade-record-without-fund route through ToastUtils2 with a MultiTypeHandler.
 * openFundRecordTab either opens the fund-record route or switches the pager to page 1 when
 * fragments already holds a real fragment there.
 */
package com.finance.asset.presentation.record;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.finance.asset.presentation.main.EmptyFragment;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.widget.WacTabLayout;

import java.util.ArrayList;

import unnamed.FundRecordCallback;
import unnamed.MultiTypeHandler;
import unnamed.RecordPagerAdapter;
import unnamed.SeparationTabListener;
import unnamed.ToastUtils2;

public class SeparationRecordActivity extends FragmentActivity {
    public WacTabLayout tabLayout;
    public ViewPager pager;
    public RecordPagerAdapter pagerAdapter;

    public static void openFundRecordTab(final SeparationRecordActivity activity) {
        // For example, fragments of size 1, or a list whose second element is an EmptyFragment,
        // takes the route branch. Any other fragment at index 1 just selects that page.
        if (activity.fragments.size() < 2 || activity.fragments.get(1) instanceof EmptyFragment) {
            ToastUtils2.from(activity).open(
                    // 基金流水路由
                    "nt://sdk-fund-wax/fund-record",
                    activity,
                    new FundRecordCallback(activity)
            );
        } else {
            activity.pager.setCurrentItem(1);
        }
    }

    public void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_finance_asset_activity_record);

        tabLayout = (WacTabLayout) findViewById(R.id.tabTitle);
        pager = (ViewPager) findViewById(R.id.pager);

        pagerAdapter = new RecordPagerAdapter(this, getSupportFragmentManager());
        // Keeps one page on each side of the current one alive.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(pager);
        tabLayout.setTabMode(1);
        // Drops listeners registered so far, so only SeparationTabListener is added by this
        // method.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(new SeparationTabListener(this));
        final ToastUtils2 toastUtils = ToastUtils2.from(this);
        toastUtils.open("nt://sdk-finance-asset/trade-record-without-fund", this, new MultiTypeHandler(this, 19));
    }

    /**
     * Read by index in openFundRecordTab; index 1 is the fund-record slot.
     */
    public final ArrayList fragments = new ArrayList();
}
