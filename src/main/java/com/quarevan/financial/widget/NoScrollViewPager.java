/*
 * A ViewPager whose swipe paging can be switched off. scrollEnabled starts false, so swiping stays
 * off until setScroll(true).
 */
package com.quarevan.financial.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    public boolean scrollEnabled;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // When disabled, touches are not intercepted, so child views still receive them.
        if (scrollEnabled) return super.onInterceptTouchEvent(motionEvent);
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (scrollEnabled) return super.onTouchEvent(motionEvent);
        // When disabled, events that reach the pager are consumed without paging, so they do not
        // pass up to its parent.
        return true;
    }

    public void setScroll(boolean enabled) {
        scrollEnabled = enabled;
    }
}
