/*
 * A vertical layout inflates a header with a "more" text button, a sliding tab strip, a pager and
 * a bottom "look more" button. showShelf turns a FinancialProduct into at most three classify
 * pages: it builds one fragment per classify, gives them to a reused pager adapter and binds the
 * tab strip to the pager. It then selects the page whose classify id matches mCurrentClassifyId. A
 * page-change listener keeps that id current and tracks tab selection, so a later showShelf call
 * returns to the same classify. Both more buttons open the product URL and record a tracking
 * event.
 */
package com.finance.sdk.home.module.home.base.view;

import android.content.Context;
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
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.module.home.base.research.ResearchShelfFragV2;
import com.finance.sdk.home.skyline.SkyLineTrack;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.widget.base.BasePagerAdapter;
import com.lanrovan.android.financelib.widget.tab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DispatchHandler;
import unnamed.FeatureFlags2;
import unnamed.ImageFontUtils;
import unnamed.PageNavigator;
import unnamed.PageScrollAdapter;
import unnamed.ShelfClickListener;
import unnamed.TabSelectTask;

/**
 * @Description v2版本的 精选页面
 */

public class ResearchShelfGroupViewV2 extends LinearLayoutCompat {

    private TextView mTvBtnMore;
    private SlidingTabLayout mStlTabs;
    private ViewPager mVpPager;
    private BasePagerAdapter<FinancialProduct.Classifies> mPagerAdapter;
    /**
     * Caps the tab count and also serves as the offscreen page limit, so with at most three pages
     * every page stays alive.
     */
    private final int mMaxTabSize = 3;
    /**
     * Keeps the listener from the previous showShelf so it can be removed before the next one is
     * added; otherwise each call would stack another listener.
     */
    private PageScrollAdapter mOnPageChangeListener;
    private View mBtnLookMore;

    /**
     * 维护当前选中的 classifyId，每次重新创建时据此恢复位置，防止 fragment 返回重建时被滚动到其他位置
     */
    private int mCurrentClassifyId = -1;

    public ResearchShelfGroupViewV2(Context context) {
        this(context, null);
    }

    public ResearchShelfGroupViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.home_research_shelf_group_view_v2, this);
        initView();
    }

    private void initView() {
        mTvBtnMore = (TextView) findViewById(R.id.tv_btn_more);
        mStlTabs = (SlidingTabLayout) findViewById(R.id.stl_tabs);
        mVpPager = (ViewPager) findViewById(R.id.wac_research_pager);
        mBtnLookMore = findViewById(R.id.btn_look_more);
        mVpPager.setOffscreenPageLimit(mMaxTabSize);
        // In compact mode the strip gets 8dp side padding and no per-tab padding.
        if (FeatureFlags2.Compact.isEnabled()) {
            mStlTabs.setPadding(ImageFontUtils.dpToPx(8), 0, ImageFontUtils.dpToPx(8), 0);
            mStlTabs.setTabPadding(0);
        }
    }

    // 供外部监听器类回调
    public static void forwardSetCurrentItem(ResearchShelfGroupViewV2 view, int i) {
        view.setCurrentPage(i);
    }

    public static void forwardOnMoreClick(ResearchShelfGroupViewV2 view, String url, View v) {
        view.openMore(url, v);
    }

    public static void forwardOnBottomMoreClick(ResearchShelfGroupViewV2 view, String url, View v) {
        view.openBottomMore(url, v);
    }

    @SensorsDataInstrumented
    private void openMore(String url, View v) {
        PageNavigator.openPage(getContext(), url);
        SkyLineTrack.trackSelectedMore();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void openBottomMore(String url, View v) {
        PageNavigator.openPage(getContext(), url);
        SkyLineTrack.trackSelectedBottomMore();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setCurrentPage(int i) {
        // false jumps to the page without a smooth-scroll animation.
        mVpPager.setCurrentItem(i, false);
    }

    @SuppressWarnings("all")
    public void showShelf(FragmentManager fragmentManager, final FinancialProduct financialProduct) {
        // A null product or an empty classify list returns before the adapter is touched, so the
        // previously shown shelf stays as it was.
        if (financialProduct == null) {
            return;
        }
        List<FinancialProduct.Classifies> classifies = financialProduct.getClassifies();
        if (classifies == null || classifies.isEmpty()) {
            return;
        }

        // The adapter is created once and reused, so only the first call's fragmentManager is ever
        // used.
        if (mPagerAdapter == null) {
            mPagerAdapter = new BasePagerAdapter<>(fragmentManager);
        }

        mVpPager.setAdapter(mPagerAdapter);

        mTvBtnMore.setText(financialProduct.getCateUrlDesc());
        final String url = financialProduct.getUrl();
        // Both buttons get the same URL and differ only in the last argument, 0 for the header and
        // 1 for the bottom button.
        mTvBtnMore.setOnClickListener(new ShelfClickListener(this, url, 0));
        mBtnLookMore.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        mBtnLookMore.setOnClickListener(new ShelfClickListener(this, url, 1));

        // The arrow appears only when there is a URL. setBounds is required because
        // setCompoundDrawables draws with the bounds as given. Passing null on a later call clears
        // an arrow left from an earlier call.
        Drawable rightDrawable = null;
        if (!TextUtils.isEmpty(url)) {
            rightDrawable = getResources().getDrawable(R.drawable.home_wac_selected_ic_header_enter_arrow);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        }

        mTvBtnMore.setCompoundDrawables(null, null, rightDrawable, null);

        // Extra classifies are dropped: five classifies give three tabs, built from the first
        // three.
        int size = Math.min(classifies.size(), mMaxTabSize);
        List<Fragment> fragments = new ArrayList<>(size);
        int innerIndex = 0;
        // Stays true only while every classify after the first has the same product count as the
        // one before it. Counts 4,4,4 keep it true, while 4 then 2 sets it false.
        boolean childIsEmpty = true;
        int lastClassifyContentSize = 0;
        for (int i = 0; i < size; i++) {
            FinancialProduct.Classifies child = classifies.get(i);

            List<Product> products = child.getProducts();
            // A null product list is replaced by an empty list and written back, so the fragment
            // and products.size() below never see null.
            if (products == null) {
                products = Collections.emptyList();
                child.setProducts(products);
            }

            int currentClassifyId = child.getClassifyId();

            fragments.add(ResearchShelfFragV2.newInstance(child, financialProduct.getCateName()));
            // If no classify matches, innerIndex stays 0 and the first tab is selected.
            if (currentClassifyId == mCurrentClassifyId) {
                innerIndex = i;
            }

            final int classifyContentSize = products.size();
            if (i != 0 && childIsEmpty && lastClassifyContentSize != classifyContentSize) {
                childIsEmpty = false;
            }
            lastClassifyContentSize = classifyContentSize;
        }

        mPagerAdapter.recreateItems(fragments, classifies, new DispatchHandler(12));
        // Bound after recreateItems so the strip reads the new page set.
        mStlTabs.setViewPager(mVpPager);

        // With equal product counts the page is set at once. Otherwise selection is posted to the
        // pager's message queue to run later.
        if (childIsEmpty) {
            mVpPager.setCurrentItem(innerIndex, false);
        } else {
            mVpPager.post(new TabSelectTask(innerIndex, 4, this));
        }
        // Records the id actually selected. If the saved id was not found, this becomes the first
        // classify's id.
        mCurrentClassifyId = classifies.get(innerIndex).getClassifyId();

        final List<FinancialProduct.Classifies> finalClassifies = classifies;

        mVpPager.removeOnPageChangeListener(mOnPageChangeListener);
        mOnPageChangeListener = new PageScrollAdapter() {
            @Override
            public void onPageSelected(int position) {
                // Guards against a position outside the captured list before reading the classify.
                if (position < finalClassifies.size()) {
                    FinancialProduct.Classifies replaceClassifies = finalClassifies.get(position);
                    mCurrentClassifyId = replaceClassifies.getClassifyId();
                    SkyLineTrack.trackSelectedTab(position, replaceClassifies.getClassifyName());
                }
            }
        };
        mVpPager.addOnPageChangeListener(mOnPageChangeListener);

    }
}
