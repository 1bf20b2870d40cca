package com.finance.sdk.home.module.home.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import com.lanrovan.android.financelib.widget.FixedPointerCrashViewPager;
import com.lanrovan.android.financelib.widget.base.BasePagerAdapter;

import unnamed.PageScrollAdapter;

/**
 * @Description 精选的 TabItem的 ViewPager
 */

public final class ShelfViewPager extends FixedPointerCrashViewPager {

    /**
     * Last non-zero height of the current page. It is reused when that page measures 0, so the
     * pager does not collapse.
     */
    private int mLastEffectiveHeight;

    public ShelfViewPager(Context context) {
        this(context, null);
    }

    public ShelfViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new PageScrollAdapter() {
            @Override
            public void onPageSelected(int position) {
                // Remeasures on every selection so the pager height follows the newly selected
                // page.
                requestLayout();
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int height = 0;
        // Children are not kept in page order, so the current page is found by its fragment.
        PagerAdapter adapter = getAdapter();
        Object current = adapter instanceof BasePagerAdapter && getCurrentItem() < adapter.getCount()
                ? ((BasePagerAdapter<?>) adapter).getItem(getCurrentItem()) : null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children get an unbounded height so each reports its natural height. Only the child
            // of the current item sets the height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (current != null && adapter.isViewFromObject(child, current)) {
                height = h;
            }
        }

        if (height > 0) {
            mLastEffectiveHeight = height;
        } else {
            height = mLastEffectiveHeight;
        }

        height = height + getPaddingTop();

        height += getPaddingBottom();

        // EXACTLY with content height plus padding, so the pager wraps the current page instead of
        // filling the parent.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
