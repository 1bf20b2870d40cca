package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Stand-in for SwipeMenuListView (not served by the registry): one button of a row's swipe menu. */
public class SwipeMenuItem {
    private final Context context;
    private String title;
    private int titleSize;
    private int titleColor;
    private Drawable background;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setTitle(int resId) {
        title = context.getString(resId);
    }

    public String getTitle() {
        return title;
    }

    public void setTitleSize(int sp) {
        titleSize = sp;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setBackground(int resId) {
        background = context.getResources().getDrawable(resId);
    }

    public Drawable getBackground() {
        return background;
    }

    public void setWidth(int px) {
        width = px;
    }

    public int getWidth() {
        return width;
    }
}
