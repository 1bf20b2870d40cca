package com.lanrovan.android.financelib.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The finance pages' tab bar: a material TabLayout.
 */
public class WacTabLayout extends TabLayout {
    public WacTabLayout(Context context) {
        super(context);
    }

    public WacTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WacTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
