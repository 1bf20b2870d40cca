package com.finance.home.presentation.view.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager over a {@link CBPageAdapter}. Its listener gets real page indexes, and each page that
 * becomes current is reported to the holder creator's onPoint.
 */
public class CBLoopViewPager extends ViewPager {
    private CBPageAdapter adapter;
    private OnPageChangeListener outerListener;
    private boolean canScroll = true;
    private boolean canLoop = true;

    public CBLoopViewPager(Context context) {
        this(context, null);
    }

    public CBLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (outerListener != null && adapter != null) {
                    outerListener.onPageScrolled(adapter.toRealPosition(position), offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (adapter == null) return;
                int real = adapter.toRealPosition(position);
                if (outerListener != null) {
                    outerListener.onPageSelected(real);
                }
                adapter.getHolderCreator().onPoint(real);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (outerListener != null) {
                    outerListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setAdapter(CBPageAdapter adapter, boolean canLoop) {
        this.adapter = adapter;
        this.canLoop = canLoop;
        adapter.setCanLoop(canLoop);
        super.setAdapter(adapter);
        if (canLoop) setCurrentItem(adapter.getCount() / 2 - (adapter.getCount() / 2) % Math.max(1, adapter.getRealCount()), false);
    }

    @Override
    public CBPageAdapter getAdapter() {
        return adapter;
    }

    public int getRealItem() {
        return adapter != null ? adapter.toRealPosition(getCurrentItem()) : 0;
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.outerListener = listener;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (adapter == null) return;
        int real = getRealItem();
        adapter.setCanLoop(canLoop);
        adapter.notifyDataSetChanged();
        setCurrentItem(canLoop ? adapter.getCount() / 2 - (adapter.getCount() / 2) % Math.max(1, adapter.getRealCount()) + real : real, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }
}
