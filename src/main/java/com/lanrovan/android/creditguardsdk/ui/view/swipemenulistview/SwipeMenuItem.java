package com.lanrovan.android.creditguardsdk.ui.view.swipemenulistview;

import android.content.Context;

/**
 * One button of a swipe menu: background colour resource, width in px, title and its size (sp)
 * and colour.
 */
public class SwipeMenuItem {
    private final Context context;
    private int backgroundRes;
    private int width;
    private int titleRes;
    private int titleSize;
    private int titleColor;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(int colorRes) {
        this.backgroundRes = colorRes;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(int titleRes) {
        this.titleRes = titleRes;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    Context getContext() {
        return context;
    }

    int getBackgroundRes() {
        return backgroundRes;
    }

    int getWidth() {
        return width;
    }

    int getTitleRes() {
        return titleRes;
    }

    int getTitleSize() {
        return titleSize;
    }

    int getTitleColor() {
        return titleColor;
    }
}
