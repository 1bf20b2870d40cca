/*
 * A Scroller that ignores the duration callers pass to startScroll. It uses its own
 * scrollDuration, 800 ms unless changed, or 0 when instantScroll is true.
 */
package com.finance.home.presentation.view.widget.banner;

import android.content.Context;
import android.widget.Scroller;

public class ViewPagerScroller extends Scroller {

    private int scrollDuration = 800;
    private boolean instantScroll;

    public ViewPagerScroller(Context context) {
        super(context);

    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is discarded, so ViewPager's own timing never reaches the scroll.
        super.startScroll(startX, startY, dx, dy, instantScroll ? 0 : scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, instantScroll ? 0 : scrollDuration);
    }

    public int getScrollDuration() {
        return scrollDuration;
    }

    public void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }
}
