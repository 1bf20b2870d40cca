/*
 * Extends the sliding tab strip so that, after every tab rebuild, it sets its own start and end
 * margins. The margins come from the tab count and from the character length of the first and last
 * tab titles.
 */
package com.finance.sdk.home.module.home.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.finance.sdk.home.R;
import com.lanrovan.android.financelib.widget.tab.SlidingTabLayout;

public class ShelfSlidingTabLayout extends SlidingTabLayout {

    public ShelfSlidingTabLayout(Context context) {
        super(context);
    }

    public ShelfSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShelfSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @SuppressWarnings("ConstantConditions")
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        int count = getTabCount();
        // With zero or one tab the margins are left unchanged.
        if (count < 2) {
            return;
        }

        // Requires the parent to supply MarginLayoutParams; any other type makes this cast throw.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        int startLength = getTextLength(0);
        int endLength = getTextLength(getTabCount() - 1);

        // Four and three tabs use length-based margins. Two tabs, or five and more, use a fixed
        // 20-size margin on both sides.
        if (count == 4) {
            lp.setMarginStart(getMarginForTabCount4(startLength));
            lp.setMarginEnd(getMarginForTabCount4(endLength));
        } else if (count == 3) {
            lp.setMarginStart(getMarginForTabCount3(startLength));
            lp.setMarginEnd(getMarginForTabCount3(endLength));
        } else {
            lp.setMarginStart(getSize(R.dimen.home_size20));
            lp.setMarginEnd(getSize(R.dimen.home_size20));
        }
        setLayoutParams(lp);
    }

    /**
     * For three tabs the margin is always negative or zero. For example, a first title of two
     * characters gives a start margin of -home_size32. Lengths outside 2 to 5 give 0.
     */
    private int getMarginForTabCount3(int length) {
        if (length == 5) {
            return -getSize(R.dimen.home_size4);
        } else if (length == 4) {
            return -getSize(R.dimen.home_size13);
        } else if (length == 3) {
            return -getSize(R.dimen.home_size22);
        } else if (length == 2) {
            return -getSize(R.dimen.home_size32);
        }
        return 0;
    }

    /**
     * For four tabs, titles of 4 or 5 characters give positive margins and titles of 2 or 3 give
     * negative ones.
     */
    private int getMarginForTabCount4(int length) {
        if (length == 5) {
            return getSize(R.dimen.home_size14);
        } else if (length == 4) {
            return getSize(R.dimen.home_size7);
        } else if (length == 3) {
            return -getSize(R.dimen.home_size3);
        } else if (length == 2) {
            return -getSize(R.dimen.home_size13);
        }

        return 0;
    }

    private int getSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    /**
     * Expects the strip's first child to hold the tab views, with each tab's first child being its
     * title TextView; a different structure makes these casts fail.
     */
    private int getTextLength(int childIndex) {
        ViewGroup parent = (ViewGroup) getChildAt(0);
        ViewGroup tabView = (ViewGroup) parent.getChildAt(childIndex);
        TextView textView = (TextView) tabView.getChildAt(0);

        return textView.getText().length();
    }
}
