/*
 * Scales each page vertically only: pages outside [-1, 1] sit at 0.85, and inside that range the
 * factor rises linearly to 1 at position 0, e.g. 0.925 at ±0.5.
 */
package com.mellebex.view.mzbanner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.jetbrains.annotations.NotNull;

/**
 * 缩放
 */
public class ScaleYTransformer implements ViewPager.PageTransformer {
    private static final float DEFAULT_SCALE = 0.85f;
    @Override
    public void transformPage(@NotNull View view, float position) {
        if (position < -1 || position > 1) {
            view.setScaleY(DEFAULT_SCALE);
        } else {
            view.setScaleY(((1 - DEFAULT_SCALE) * (1 - Math.abs(position)) + DEFAULT_SCALE));
        }
    }
}
