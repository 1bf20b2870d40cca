/*
 * Shows a shelf of product categories as at most three tabs, each a SelectedShelfFrag page in a
 * ViewPager, plus a "more" link and up to two banner images. The constructor inflates the layout
 * and looks up every child view, so the show methods rely on it having run. showShelf rebuilds the
 * pages on each call and uses mCurrentClassifyId to reselect the same category across calls and to
 * avoid reporting one tab selection twice. showExtra and showExtraView fill and toggle the banner
 * area on their own.
 */
package com.finance.sdk.home.module.home.base.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.finance.sdk.home.R;
import com.finance.sdk.home.model.Banner;
import com.finance.sdk.home.model.FinancialProduct;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.module.home.base.selected.SelectedShelfFrag;
import com.finance.sdk.home.skyline.SkyLineTrack;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.financelib.tools.ImageUtil;
import com.lanrovan.android.financelib.widget.base.BasePagerAdapter;
import com.lanrovan.android.financelib.widget.tab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectedShelfGroupView extends LinearLayoutCompat {


    /**
     * Caps both the number of tabs built and the pager's offscreen page limit.
     */
    private final int mMaxTabSize = 3;
    private TextView mTvBtnMore;
    private SlidingTabLayout mStlTabs;
    private ViewPager mVpPager;
    private BasePagerAdapter<FinancialProduct.Classifies> mPagerAdapter;
    private ViewPager.SimpleOnPageChangeListener mOnPageChangeListener;
    private View mVExtraContainer;
    private ImageView mIvExtra1;
    private ImageView mIvExtra2;
    /**
     * Starts at -1, meaning no category has been selected yet, and keeps its value across
     * showShelf calls.
     */
    private int mCurrentClassifyId = -1;

    public SelectedShelfGroupView(Context context) {
        this(context, null);
    }

    public SelectedShelfGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout must be attached to this view before initView searches it for children.
        inflate(getContext(), R.layout.home_selected_self_group_view, this);
        initView();
    }

    private void initView() {
        mTvBtnMore = (TextView) findViewById(R.id.tv_btn_more);
        mStlTabs = (SlidingTabLayout) findViewById(R.id.stl_tabs);
        mVpPager = (ViewPager) findViewById(R.id.vp_pager);
        mVExtraContainer = findViewById(R.id.v_extra_container);
        mIvExtra1 = (ImageView) findViewById(R.id.iv_extra1);
        mIvExtra2 = (ImageView) findViewById(R.id.iv_extra2);
        // With at most three pages and a limit of three, every page stays alive once created.
        mVpPager.setOffscreenPageLimit(mMaxTabSize);
    }

    /**
     * A null shelf or an empty category list returns early and leaves the previous content in
     * place; otherwise the one adapter is reused and refilled.
     */
    public void showShelf(FragmentManager fm, FinancialProduct shelf) {
        if (shelf == null) {
            return;
        }
        List<FinancialProduct.Classifies> classifies = shelf.getClassifies();
        if (classifies == null || classifies.isEmpty()) {
            return;
        }
        if (mPagerAdapter == null) {
            mPagerAdapter = new BasePagerAdapter<>(fm);
        }
        mVpPager.setAdapter(mPagerAdapter);
        mTvBtnMore.setText(shelf.getCateUrlDesc());
        final String url = shelf.getUrl();
        mTvBtnMore.setOnClickListener(v -> {
            FinanceLink.open(getContext(), url);
            SkyLineTrack.trackSelectedMore();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        boolean hasMoreUrl = !TextUtils.isEmpty(url);
        Drawable arrow = null;
        if (hasMoreUrl) {
            Resources resources = getResources();
            arrow = resources.getDrawable(R.drawable.home_wac_selected_ic_header_enter_arrow);
            int w = arrow.getMinimumWidth();
            int h = arrow.getMinimumHeight();
            // setCompoundDrawables draws using the drawable's current bounds, so they are set from
            // its minimum size first.
            arrow.setBounds(0, 0, w, h);
        }
        // A null arrow here clears an arrow left by an earlier call whose shelf had a URL.
        mTvBtnMore.setCompoundDrawables(null, null, arrow, null);
        // For example, five categories produce three tabs, and the fourth and fifth are skipped.
        int size = classifies.size();
        if (size > mMaxTabSize) {
            size = mMaxTabSize;
        }
        List<Fragment> fragments = new ArrayList<>();
        int selectPosition = 0;
        for (int i = 0; i < size; i++) {
            FinancialProduct.Classifies classify = classifies.get(i);
            String name = classify.getClassifyName();
            List<Product> products = classify.getProducts();
            // The empty list is stored back on the category so later reads of it also get a list
            // rather than null.
            if (products == null) {
                products = new ArrayList<>();
                classify.setProducts(products);
            }
            int id = classify.getClassifyId();
            // The cast needs products to be an ArrayList, which the empty list created above
            // satisfies.
            fragments.add(SelectedShelfFrag.newInstance((ArrayList<Product>) products, name));
            // If no category matches the remembered id, the first tab is selected; if several
            // match, the last one wins.
            if (id == mCurrentClassifyId) {
                selectPosition = i;
            }
        }
        mPagerAdapter.recreateItems(fragments, classifies, FinancialProduct.Classifies::getClassifyName);
        mStlTabs.setViewPager(mVpPager);
        final int finalSelectPosition = selectPosition;
        // The page switch is posted, so it runs after this method returns; false switches without
        // animation.
        mVpPager.post(() -> mVpPager.setCurrentItem(finalSelectPosition, false));
        // The id is recorded now so the listener ignores the page selection that the posted switch
        // triggers.
        mCurrentClassifyId = classifies.get(selectPosition).getClassifyId();
        // Removing the previous listener keeps repeated showShelf calls from stacking listeners
        // that would each report.
        mVpPager.removeOnPageChangeListener(mOnPageChangeListener);
        mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position < classifies.size()) {
                    FinancialProduct.Classifies classify = classifies.get(position);
                    // The posted page switch lands on the classify already reported below.
                    if (classify.getClassifyId() == mCurrentClassifyId) {
                        return;
                    }
                    mCurrentClassifyId = classify.getClassifyId();
                    SkyLineTrack.trackSelectedTab(position, classify.getClassifyName());
                }
            }
        };
        mVpPager.addOnPageChangeListener(mOnPageChangeListener);
        // The starting tab is reported once per showShelf call, separate from user tab changes.
        SkyLineTrack.trackSelectedTab(selectPosition, classifies.get(selectPosition).getClassifyName());
    }

    public void showExtraView(boolean show) {
        mVExtraContainer.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Only the first two banners are bound, to the two image views; null or empty input leaves the
     * images as they were.
     */
    public void showExtra(List<Banner> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Banner banner = list.get(i);
            ImageView ivView = null;
            switch (i) {
                case 0:
                    ivView = mIvExtra1;
                    break;
                case 1:
                    ivView = mIvExtra2;
                    break;
                default:
                    break;
            }
            if (ivView != null) {
                ImageUtil.load(banner.getImageUrl(), ivView);
                final int index = i;
                ivView.setOnClickListener(v -> {
                    FinanceLink.open(getContext(), banner.getLandingPageUrl());
                    SkyLineTrack.trackSelectedBanner(index, banner.getName());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }
    }
}
