package com.finance.home.presentation.view.widget.banner;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Marks the dot of the current page (drawable [1]) and the others ([0]), then passes the event on
 * to the caller's listener. Positions it gets are real page indexes.
 */
public class CBPageChangeListener implements ViewPager.OnPageChangeListener {
    private final ArrayList<ImageView> pointViews;
    private final int[] pageIndicatorId;
    private ViewPager.OnPageChangeListener onPageChangeListener;

    public CBPageChangeListener(ArrayList<ImageView> pointViews, int[] pageIndicatorId) {
        this.pointViews = pointViews;
        this.pageIndicatorId = pageIndicatorId;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int index) {
        for (int i = 0; i < pointViews.size(); i++) {
            pointViews.get(i).setImageResource(pageIndicatorId[i == index ? 1 : 0]);
        }
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(index);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
