/*
 * Shows account information in a ViewPager under a sliding tab strip. onCreate binds the views,
 * attaches an empty TabPagerAdapter to the pager, and requests the user's bank status from
 * SettingApi, delivering the result on the main thread to a MultiCaseSubscriber in case 0.
 * setupTabs hides the tab area and passes a single AccountInfoFrag with one title to bindPager,
 * which loads the adapter, links the tab strip to the pager and selects DEFAULT_TAB. onDestroy
 * disposes the observer held in disposable when one is set.
 */
package com.quarevan.financial.module.setting.account.info;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.quarevan.financial.network.api.SettingApi;
import com.lanrovan.android.financelib.widget.tab.SlidingTabLayout;

import java.util.ArrayList;

import unnamed.ErrorHelper;
import unnamed.MultiCaseSubscriber;
import unnamed.SdkHelper;
import unnamed.TabPagerAdapter;
import unnamed.WcbApiFactory;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.disposables.DisposableHelper;

public final class AccountInfoAct extends AppCompatActivity {

    /**
     * Page index that bindPager selects once the adapter has its data.
     */
    public static final int DEFAULT_TAB = 0;

    public View mVTabsContainer;

    public SlidingTabLayout mStlTabs;

    public ViewPager mContentPager;

    public TabPagerAdapter mPagerAdapter;

    public LambdaObserver disposable;

    /**
     * Set to this as the first step of onCreate.
     */
    public AccountInfoAct instance;

    public static final void setupTabs(AccountInfoAct act) {
        View tabsContainer = act.mVTabsContainer;
        if (tabsContainer != null) {
            // Hides the whole tab area; the tab strip is still linked to the pager later in
            // bindPager.
            tabsContainer.setVisibility(View.GONE);
        } else {
            SdkHelper.throwUninitialized("mVTabsContainer");
            throw null;
        }
        ArrayList titles = new ArrayList<>(1);
        titles.add("示例钱包");
        // Sized from titles so there is one fragment slot per title.
        ArrayList fragments = new ArrayList<>(titles.size());
        fragments.add(new AccountInfoFrag());
        act.bindPager(fragments, titles);
    }

    public final void bindPager(ArrayList fragments, ArrayList titles) {
        TabPagerAdapter tabPagerAdapter = mPagerAdapter;
        if (tabPagerAdapter != null) {
            // Each field is null-checked in turn; a null one goes to throwUninitialized, and throw
            // null stops the method if the helper returns.
            tabPagerAdapter.setData(fragments, titles, new ErrorHelper(2));
        } else {
            SdkHelper.throwUninitialized("mPagerAdapter");
            throw null;
        }
        SlidingTabLayout slidingTabLayout = mStlTabs;
        if (slidingTabLayout != null) {
            ViewPager contentPager = mContentPager;
            if (contentPager != null) {
                slidingTabLayout.setViewPager(contentPager);
                ViewPager contentPager2 = mContentPager;
                if (contentPager2 != null) {
                    contentPager2.setCurrentItem(DEFAULT_TAB);
                } else {
                    SdkHelper.throwUninitialized("mContentPager");
                    throw null;
                }
            } else {
                SdkHelper.throwUninitialized("mContentPager");
                throw null;
            }
        } else {
            SdkHelper.throwUninitialized("mStlTabs");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        instance = this;
        // Runs on the saved bundle before super.onCreate reads it.
        SdkHelper.fixSavedStateClassLoader(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(2131493213);
        View findViewById = findViewById(2131297598);
        findViewById.getClass();
        mVTabsContainer = findViewById;
        View findViewById2 = findViewById(2131297273);
        findViewById2.getClass();
        mStlTabs = (SlidingTabLayout) findViewById2;
        View findViewById3 = findViewById(2131297627);
        findViewById3.getClass();
        mContentPager = (ViewPager) findViewById3;
        // Keeps up to two pages on each side of the visible one alive, so they are not rebuilt
        // while swiping.
        mContentPager.setOffscreenPageLimit(2);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), 1);
        mPagerAdapter = tabPagerAdapter;
        ViewPager viewPager = mContentPager;
        if (viewPager != null) {
            viewPager.setAdapter(tabPagerAdapter);
            // The request argument is a bare Object; subscribeOn moves the call to the io
            // scheduler and observeOn delivers results on the main thread, where the subscriber
            // can touch views.
            WcbApiFactory.create(SettingApi.class).getUserBankStatus(new Object())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MultiCaseSubscriber(this, 0));
        } else {
            SdkHelper.throwUninitialized("mContentPager");
            throw null;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LambdaObserver observer = disposable;
        if (observer != null) {
            // Disposing stops any stream still delivering to this activity once it is destroyed.
            DisposableHelper.dispose(observer);
        }
    }
}
