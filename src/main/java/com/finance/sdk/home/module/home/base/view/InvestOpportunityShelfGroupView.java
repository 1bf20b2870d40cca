/*
 * Shows a vertical shelf: a sliding tab strip above a ViewPager with one fragment for each product
 * classify, capped at four. showShelf rebuilds the pages from the data and reselects the
 * previously chosen classify by id. A page-change listener keeps that id current as pages change.
 * An optional rotation then advances the pager every 5000 ms and wraps at the end. Touches cancel
 * the rotation, and a release or cancel posts a delayed task.
 */
package com.finance.sdk.home.module.home.base.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.finance.sdk.home.R;
import com.finance.sdk.home.model.FinancialProduct;
import com.finance.sdk.home.module.home.base.opportunity.InvestOpportunityShelfFrag;
import com.finance.sdk.home.skyline.SkyLineTrack;
import com.lanrovan.android.financelib.widget.base.BasePagerAdapter;
import com.lanrovan.android.financelib.widget.tab.OnTabSelectListener;
import com.lanrovan.android.financelib.widget.tab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Action2;
import unnamed.DispatchHandler;
import unnamed.FeatureFlags2;
import unnamed.ImageFontUtils;
import unnamed.PageScrollAdapter;
import unnamed.TabSelectTask;

public class InvestOpportunityShelfGroupView extends LinearLayoutCompat {
    private ViewPager mVpPager;
    private SlidingTabLayout mStlTabs;
    private BasePagerAdapter<FinancialProduct.Classifies> mPagerAdapter;
    /**
     * Caps both the number of tabs and the pager's offscreen page limit.
     */
    private final int mMaxTabSize = 4;
    /**
     * A value of -1 means no classify has been chosen yet, so showShelf falls back to index 0
     * unless a classify id happens to match.
     */
    private int mCurrentClassifyId = -1;
    private PageScrollAdapter mOnPageChangeListener;
    /**
     * Set by showShelf to min(classify count, 4); both start and the runnable require at least 2.
     */
    private int mCurrentTabSize = 0;
    private boolean mLoopEnable = false;
    private final int mLoopDuration = 5000;
    /**
     * Reposts itself after each advance, so a single post keeps the rotation running until stop
     * removes it.
     */
    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {

            // Returning here without reposting ends the rotation chain.
            if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                return;
            }


            if (mCurrentTabSize < 2) {
                return;
            }

            // With 3 tabs and tab 2 current, current becomes 3, hits the limit and wraps to 0.
            int current = mStlTabs.getCurrentTab();
            current++;

            if (current >= mCurrentTabSize) {

                current = 0;
            }

            showTargetTab(current);


            postDelayed(this, mLoopDuration);
        }
    };

    public InvestOpportunityShelfGroupView(Context context) {
        this(context, null);
    }

    public InvestOpportunityShelfGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayoutCompat.VERTICAL);
        inflate(getContext(), R.layout.home_invest_opportunity_group_view, this);

        initView();
    }

    /**
     * Static entry point that forwards to the private showTargetTab.
     */
    public static void selectTab(InvestOpportunityShelfGroupView view, int index) {
        view.showTargetTab(index);
    }

    /**
     * Only stores the flag, which is read by the next call to start; it neither starts nor stops a
     * rotation already running.
     */
    public void loopEnable(boolean enable) {
        this.mLoopEnable = enable;
    }

    private void initView() {
        mStlTabs = findViewById(R.id.stl_tabs);
        mVpPager = findViewById(R.id.new_invest_opportunity_pager);
        // Because there are never more than four pages, an offscreen limit of four keeps every
        // page's fragment created.
        mVpPager.setOffscreenPageLimit(mMaxTabSize);




        mStlTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Looks up the classify at the tapped position in the adapter's data for the
                // tracking call.
                SkyLineTrack.trackFinanceWcbAppHomeRecTab(mPagerAdapter.getData().get(position), position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        if (FeatureFlags2.instance.isEnabled()) {
            mStlTabs.setPadding(ImageFontUtils.dpToPx(7.0F), 0, ImageFontUtils.dpToPx(7.0F), 0);
        }

    }


    private void showTargetTab(final int targetIndex) {
        mVpPager.setCurrentItem(targetIndex, true);
    }

    /**
     * The hidden state uses INVISIBLE and a smaller height, so the strip keeps a thin gap instead
     * of disappearing.
     */
    private void switchTabUI(boolean show) {
        mStlTabs.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        ViewGroup.LayoutParams lp = mStlTabs.getLayoutParams();
        lp.height = getResources().getDimensionPixelOffset(show ? R.dimen.home_size38 : R.dimen.home_size10);
        mStlTabs.setLayoutParams(lp);

    }

    /**
     * A null or empty input returns before stop, so the current shelf and any rotation are left
     * untouched.
     */
    public void showShelf(FragmentManager supportFragmentManager, FinancialProduct data) {

        if (data == null) {
            return;
        }

        final List<FinancialProduct.Classifies> classifies = data.getClassifies();

        if (classifies == null || classifies.isEmpty()) {
            return;
        }

        // Stops the rotation so it cannot move pages while the adapter is being rebuilt.
        stop();


        // The adapter is created once and reused, keeping the FragmentManager from the first call.
        if (mPagerAdapter == null) {
            mPagerAdapter = new BasePagerAdapter<>(supportFragmentManager);
        }

        mVpPager.setAdapter(mPagerAdapter);


        // For example, 6 classifies give 4 tabs, while 1 classify gives 1 tab and a collapsed
        // strip.
        final int targetTabSize = Math.min(classifies.size(), mMaxTabSize);

        this.mCurrentTabSize = targetTabSize;


        switchTabUI(targetTabSize > 1);


        // true while every shown classify has the same number of products
        boolean productSizeEqualAll = true;

        int newSelectIndex = 0;
        List<Fragment> fragments = new ArrayList<>(targetTabSize);

        int lastSize = 0;


        for (int i = 0; i < targetTabSize; i++) {
            FinancialProduct.Classifies newClassifies = classifies.get(i);
            List dataProducts = newClassifies.getProducts();
            // Writes the empty list back onto the classify so its fragment and the size check
            // below both receive a list.
            if (dataProducts == null) {
                dataProducts = Collections.emptyList();
                newClassifies.setProducts(dataProducts);
            }
            int dataClassifyId = newClassifies.getClassifyId();
            fragments.add(InvestOpportunityShelfFrag.newInstance(newClassifies, data.getCateName()));

            // If classify ids repeat, the last matching index wins.
            if (dataClassifyId == mCurrentClassifyId) {
                newSelectIndex = i;
            }

            int currentSize = dataProducts.size();
            // With product sizes 3, 3, 5, the check at i=2 compares 5 to 3 and clears the flag.
            if (i != 0 && productSizeEqualAll && lastSize != currentSize) {
                productSizeEqualAll = false;
            }
            lastSize = currentSize;
        }


        mPagerAdapter.recreateItems(fragments, classifies, new DispatchHandler(12));


        mStlTabs.setViewPager(mVpPager);

        if (productSizeEqualAll) {

            showTargetTab(newSelectIndex);
        } else {

            // When page sizes differ, selection goes through a task posted to the pager instead of
            // happening at once.
            mVpPager.post(new TabSelectTask(newSelectIndex, 2, this));
        }


        // Records the id now so a later showShelf can restore it even if no page-selected event
        // fires.
        this.mCurrentClassifyId = classifies.get(newSelectIndex).getClassifyId();


        // Drops the previous listener, which holds the classify list from an earlier call.
        if (mOnPageChangeListener != null) {
            mVpPager.removeOnPageChangeListener(mOnPageChangeListener);
        }

        mOnPageChangeListener = new PageScrollAdapter() {


            @Override
            public void onPageSelected(int position) {
                // Guards the index against the classify list captured by this call.
                if (position < classifies.size()) {
                    FinancialProduct.Classifies selected = classifies.get(position);
                    InvestOpportunityShelfGroupView.this.mCurrentClassifyId = selected.getClassifyId();
                }
            }
        };

        mVpPager.addOnPageChangeListener(mOnPageChangeListener);


        // Has no effect unless loopEnable(true) was called beforehand.
        start();
    }

    public void start() {
        if (!mLoopEnable) {
            return;
        }

        // Clears any pending post so only one rotation chain is ever queued from here.
        stop();

        if (mCurrentTabSize < 2) {
            return;
        }

        postDelayed(mLoopRunnable, mLoopDuration);
    }

    public void stop() {
        removeCallbacks(mLoopRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only watches the gesture phases; the event is always passed to super afterwards and is
        // not consumed here.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:


                stop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                delayedStart();
                break;
            case MotionEvent.ACTION_MOVE:
                stop();
                break;
            case MotionEvent.ACTION_OUTSIDE:
                stop();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Posts a separate task after the same 5000 ms; stop removes only mLoopRunnable, so this task
     * is not cleared by it.
     */
    private void delayedStart() {

        postDelayed(new Action2(this, 6), mLoopDuration);
    }

}
