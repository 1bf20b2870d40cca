package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

/**
 * Vertical list manager of a list under a header view: tells how far the list is scrolled past its
 * top (the pull-to-refresh may start only at 0).
 */
public class HeaderLayoutManagerFixed extends LinearLayoutManager {

    private View headerView;

    public HeaderLayoutManagerFixed(Context context) {
        super(context);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void attachHeaderView(View headerView) {
        setHeaderView(headerView);
    }

    public int getFirstVisibleItemPosition() {
        return findFirstVisibleItemPosition();
    }

    /** Pixels scrolled past the top: 0 while the first row is fully in place. */
    public int getScrollOffset() {
        if (getChildCount() == 0) {
            return 0;
        }
        View first = getChildAt(0);
        int offset = -getDecoratedTop(first);
        if (getPosition(first) > 0) {
            // the header (row 0) has scrolled away as a whole
            offset += headerView != null ? headerView.getHeight() : first.getHeight();
        }
        return Math.max(offset, 0) + (getPosition(first) > 0 ? 1 : 0);
    }
}
