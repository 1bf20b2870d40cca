/*
 * Shows one product category as a bold title, an optional "more" link and up to four tabs, each
 * holding a FinancialStandardShelfFrag page in a ViewPager linked to a SlidingTabLayout. The
 * constructor inflates the layout and looks up the child views, after which showShelf can be
 * called any number of times with new data. Between calls the view keeps one pager adapter and the
 * id of the last selected classify, and uses that id to reselect the same tab after a refresh. A
 * page-change listener updates the id and tracks tab switches.
 */
package com.finance.sdk.home.module.home.base.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.finance.sdk.home.R;
import com.finance.sdk.home.model.FinancialProduct;
import com.finance.sdk.home.module.home.base.standard.FinancialStandardShelfFrag;
import com.finance.sdk.home.skyline.SkyLineTrack;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.widget.DoubleTextView;
import com.lanrovan.android.financelib.widget.base.BasePagerAdapter;
import com.lanrovan.android.financelib.widget.tab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DispatchHandler;
import unnamed.FeatureFlags2;
import unnamed.ImageFontUtils;
import unnamed.PageScrollAdapter;
import unnamed.Router2;

/**
 * @desc: 标准理财产品陈列图
 */
public class FinancialStandardShelfGroupView extends LinearLayoutCompat {

    /**
     * Created on the first showShelf call and reused after that, so later calls refill it instead
     * of building a new adapter.
     */
    private BasePagerAdapter<FinancialProduct.Classifies> mPagerAdapter;
    private DoubleTextView mDtvClassTitle;
    private TextView mTvBtnMore;

    private SlidingTabLayout mStlTabs;
    private ViewPager mVpPager;
    /**
     * Holds the listener from the latest showShelf call, so the next call can detach it before
     * attaching a new one.
     */
    private PageScrollAdapter mOnPageChangeListener;

    /**
     * Limits both the number of tabs built and the pager's off-screen page limit, so with at most
     * four tabs no page is torn down while it is off screen.
     */
    private final int mMaxTabSize = 4;
    /**
     * Stays -1 until a shelf has been shown; after that it holds the id of the selected classify
     * so that a refresh can reselect it.
     */
    private int mCurrentClassifyId = -1;

    public FinancialStandardShelfGroupView(Context context) {
        this(context, null);
    }

    public FinancialStandardShelfGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.home_financial_standard_group_view, this);
        initView();
    }

    private void initView() {
        mDtvClassTitle = (DoubleTextView) findViewById(R.id.dtv_title);
        mTvBtnMore = (TextView) findViewById(R.id.tv_btn_more);

        mStlTabs = (SlidingTabLayout) findViewById(R.id.stl_tabs);
        mVpPager = (ViewPager) findViewById(R.id.financial_standard_pager);

        mVpPager.setOffscreenPageLimit(mMaxTabSize);

        // On compact screens the title's left padding is scaled and then truncated, e.g. 24px
        // becomes (int) 19.99992 = 19px.
        if (FeatureFlags2.INSTANCE.isCompactScreen()) {
            // 缩小 Tabs 末端的间距
            mStlTabs.setPadding(ImageFontUtils.dpToPx(2), 0, ImageFontUtils.dpToPx(2), 0);

            // 缩小左侧的组标题距离左边框的间距
            mDtvClassTitle.setPadding((int) (0.83333f * mDtvClassTitle.getPaddingLeft()), mDtvClassTitle.getPaddingTop(), mDtvClassTitle.getPaddingRight(), mDtvClassTitle.getPaddingBottom());
        }
    }

    /** 点击“更多”，打开落地页 */
    @SensorsDataInstrumented
    public void onMoreClick(String landingUrl, View view) {
        // Opens the landing page first, then records the click in both tracking channels.
        Router2.open(getContext(), landingUrl);
        SkyLineTrack.trackStandardMore();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void selectPage(int position) {
        mVpPager.setCurrentItem(position, false);
    }

    // 设置产品陈列图
    public void showShelf(FragmentManager fm, FinancialProduct product) {
        // A null product or an empty classify list returns before any view is touched, so whatever
        // was shown before stays on screen.
        if (product == null) {
            return;
        }

        List<FinancialProduct.Classifies> classifies = product.getClassifies();
        if (classifies == null || classifies.isEmpty()) {
            return;
        }

        // The FragmentManager is only used on the first call; later calls keep the adapter that
        // was built with the first one.
        if (mPagerAdapter == null) {

            mPagerAdapter = new BasePagerAdapter<>(fm);
        }
        mVpPager.setAdapter(mPagerAdapter);

        mDtvClassTitle.setVisibility(TextUtils.isEmpty(product.getCateName()) ? GONE : VISIBLE);
        mDtvClassTitle.getOneTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mDtvClassTitle.setOneText(product.getCateName());
        mDtvClassTitle.setTwoText(product.getCateTags());

        mTvBtnMore.setText(product.getCateUrlDesc());
        // The button's visibility and its arrow icon both depend on whether the URL is empty, but
        // the click listener is attached either way.
        mTvBtnMore.setVisibility(TextUtils.isEmpty(product.getUrl()) ? GONE : VISIBLE);

        final String landingUrl;
        landingUrl = product.getUrl();
        mTvBtnMore.setOnClickListener(v -> onMoreClick(landingUrl, v));
        Drawable drawable = null;
        if (!TextUtils.isEmpty(landingUrl)) {
            drawable = getResources().getDrawable(R.drawable.home_more_ic_enter);
            // setCompoundDrawables uses the drawable's own bounds, so they are set here from its
            // minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        mTvBtnMore.setCompoundDrawables(null, null, drawable, null);

        // Only the first four classifies get a tab, e.g. six classifies give four fragments.
        int maxTabSize = Math.min(classifies.size(), mMaxTabSize);

        int targetIndex = 0;

        boolean isPageSizeAllEqual = true;
        int prevededPageSize = 0;

        List<Fragment> fragments = new ArrayList<>(maxTabSize);
        for (int i = 0; i < maxTabSize; i++) {

            FinancialProduct.Classifies classify = classifies.get(i);
            String classifyName = classify.getClassifyName();

            List products = classify.getProducts();
            // A missing product list is replaced by an empty one and written back to the classify,
            // so neither the fragment nor the size check below sees null.
            if (products == null) {
                products = Collections.emptyList();
                classify.setProducts(products);
            }
            int classifyId = classify.getClassifyId();

            Fragment f = FinancialStandardShelfFrag.newInstance(classify,product.getCateName());
            fragments.add(f);

            // Picks the tab whose id matches the previously selected one. If none matches, the
            // index stays 0, and with duplicate ids the last match wins.
            if (classifyId == mCurrentClassifyId) {
                targetIndex = i;
            }

            int currentPageSize = products.size();
            // Clears the flag when two neighbouring tabs have different product counts, e.g. sizes
            // 3, 3, 5 turn it false at the third tab.
            if (i != 0 && isPageSizeAllEqual && prevededPageSize != currentPageSize) {
                isPageSizeAllEqual = false;
            }
            prevededPageSize = currentPageSize;
        }

        // Gives the adapter this call's fragments together with the full classifies list, not just
        // the first four.
        mPagerAdapter.recreateItems(fragments, classifies, new DispatchHandler(12));

        mStlTabs.setViewPager(mVpPager);

        // When all pages have the same size the target is selected at once; otherwise the
        // selection is posted and runs after the current UI-thread work.
        if (isPageSizeAllEqual) {

            mVpPager.setCurrentItem(targetIndex, false);
        } else {

            int finalTargetIndex = targetIndex;
            mVpPager.post(() -> selectPage(finalTargetIndex));
        }

        // Records the target's id right away, even in the posted case where the page switch
        // happens later.
        mCurrentClassifyId = classifies.get(targetIndex).getClassifyId();
        // Removing the previous listener keeps only one attached. The new one reads this call's
        // classifies list and ignores positions beyond its size.
        mVpPager.removeOnPageChangeListener(mOnPageChangeListener);
        mOnPageChangeListener = new PageScrollAdapter() {
            @Override
            public void onPageSelected(int position) {
                if (position < classifies.size()) {
                    FinancialProduct.Classifies classify = classifies.get(position);
                    mCurrentClassifyId = classify.getClassifyId();
                    SkyLineTrack.trackStandardTab(position, classify.getClassifyName());
                }
            }
        };
        mVpPager.addOnPageChangeListener(mOnPageChangeListener);
    }
}
