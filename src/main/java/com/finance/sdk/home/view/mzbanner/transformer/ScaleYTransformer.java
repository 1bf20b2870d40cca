/*
 * Scales each ViewPager page vertically, from full height at the centre down to MIN_SCALE at an
 * offset of one page or more.
 */
package com.finance.sdk.home.view.mzbanner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * @file ScaleYTransformer.java
 * @brief 按页面偏移量在y轴方向缩放，两侧页面最小缩放为MIN_SCALE
 */
public class ScaleYTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1 || position > 1) {
            view.setScaleY(MIN_SCALE);
        } else {
            // The scale drops in a straight line with distance: position 0.5 gives 0.85 + 0.15 *
            // 0.5 = 0.925, and position 0 gives 1.
            view.setScaleY(MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position)));
        }
    }
}
