/*
 * A scroll view tied to a tab indicator. setupWithTabLayout stores a SlidingTabLayout and
 * registers a TabScrollListener built with this view as its tab-select listener, so that listener
 * can reach this view's public tab and content fields. containsView is a static helper that walks
 * a view hierarchy depth first to test whether a view sits anywhere inside a parent.
 */
package com.mellebex.module.investment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lanrovan.android.financelib.widget.CompatScrollView;
import com.lanrovan.android.financelib.widget.tab.SlidingTabLayout;

import unnamed.TabScrollListener;

public class LinkageScrollView extends CompatScrollView {
    public static final int DEFAULT_TAB_INDEX = 0;

    public SlidingTabLayout tabLayout;                      //tab指示器，由外部设置
    /**
     * -1 is below every valid index (DEFAULT_TAB_INDEX is 0), so it marks that no tab is selected
     * yet.
     */
    public int selectedTabIndex = -1;

    public View[] contentViews;
    public int pendingScrollTab;

    public LinkageScrollView(Context context) {
        super(context);
    }

    public LinkageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkageScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setupWithTabLayout(SlidingTabLayout tabLayout) {
        // A null layout returns early and leaves the stored tabLayout and listeners as they were.
        if (tabLayout == null) return;

        // 监听tab选择
        this.tabLayout = tabLayout;
        tabLayout.setOnTabSelectListener(new TabScrollListener(this));
    }

    /**
     * Compares by reference (==), not equals, and the parent itself is never compared. For
     * example, with parent P holding A and group G, and G holding B, a search for B checks A, then
     * G, then recurses into G and finds B.
     */
    public static boolean containsView(ViewGroup parent, View subView) {
        View view;
        for (int i = 0; i < parent.getChildCount(); i++) {
            view = parent.getChildAt(i);
            if (subView == view) {
                return true;
            } else if (view instanceof ViewGroup) {
                // Only a true result ends the loop early; a false from one subtree moves on to the
                // next sibling.
                boolean ret = containsView((ViewGroup) view, subView);
                if (ret) {
                    return true;
                }
            }
        }
        return false;
    }

}
