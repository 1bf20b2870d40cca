/*
 * Switches a view between normal colours and greyscale by giving it a hardware layer whose paint
 * carries a colour-matrix filter.
 */
package com.finance.sdk.home.util;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * 一个简单的设置View色彩的单例
 *
 * 可以设置View的颜色为正常展示色彩或者灰白色彩
 */
public final class ViewThemeHelper {

    public static final ViewThemeHelper INSTANCE = new ViewThemeHelper();

    private ViewThemeHelper() {
    }

    private static final int NORMAL = 0;
    private static final int GREY = 1;

    /**
     * This flag is static and shared by every view. After one view turns grey the flag is GREY, so
     * switchGrey(otherView, true) returns early without greying that other view.
     */
    private static int themeFlag = 0;

    public final int getThemeFlag() {
        return themeFlag;
    }

    public final void setThemeFlag(int themeFlag) {
        ViewThemeHelper.themeFlag = themeFlag;
    }

    public final void switchGrey(@NotNull View view, boolean state) {
        if (state) {
            beGrey(view);
        } else {
            beNormal(view);
        }
    }

    private final void beGrey(View view) {
        if (themeFlag == GREY) {
            return;
        }
        switchTheme(view, GREY);
    }

    private final void beNormal(View view) {
        if (themeFlag == NORMAL) {
            return;
        }
        switchTheme(view, NORMAL);
    }

    private final void switchTheme(View view, int toTheme) {
        Paint p = new Paint();
        ColorMatrix cm = new ColorMatrix();
        if (toTheme == GREY) {
            // Saturation 0 removes all colour. For NORMAL the identity matrix leaves colours
            // unchanged, but the hardware layer stays set.
            cm.setSaturation(0);
        }
        p.setColorFilter(new ColorMatrixColorFilter(cm));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, p);
        themeFlag = toTheme;
    }
}
