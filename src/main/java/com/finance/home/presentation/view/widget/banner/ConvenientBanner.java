package com.finance.home.presentation.view.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanrovan.android.financelib.widget.RatioLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of the finance home: pages made by a {@link CBViewHolderCreator}, indicator dots (shown
 * for two or more pages) and turning to the next page every interval; turning pauses while a
 * finger is down.
 */
public class ConvenientBanner extends RatioLayout {
    private final ViewPager viewPager;
    private final LinearLayout pointContainer;
    private final List<ImageView> pointViews = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CBViewHolderCreator holderCreator;
    private List<BannerInfo> pages = new ArrayList<>();
    private int[] pageIndicatorId;
    private long interval;
    private boolean turning;
    private boolean started;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (turning && pages.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
                handler.postDelayed(this, interval);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout frame = new FrameLayout(context);
        viewPager = new ViewPager(context);
        frame.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        pointContainer = new LinearLayout(context);
        pointContainer.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams pointParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        frame.addView(pointContainer, pointParams);
        addView(frame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    /** Drawables of the dots: [0] for the other pages, [1] for the current one. */
    public ConvenientBanner setPageIndicator(int[] pageIndicatorId) {
        this.pageIndicatorId = pageIndicatorId;
        buildPoints();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pointContainer.getLayoutParams();
        int horizontal = align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? Gravity.LEFT
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        params.gravity = Gravity.BOTTOM | horizontal;
        pointContainer.setLayoutParams(params);
        return this;
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<BannerInfo> pages) {
        this.holderCreator = holderCreator;
        this.pages = pages;
        viewPager.setAdapter(new Adapter());
        buildPoints();
        return this;
    }

    /** Shows pages anew, from the first. */
    public void refreshData(List<BannerInfo> pages) {
        this.pages = pages;
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
        viewPager.setCurrentItem(0, false);
        buildPoints();
    }

    public ConvenientBanner startTurning(long interval) {
        stopTurning();
        this.interval = interval;
        started = true;
        turning = true;
        handler.postDelayed(turn, interval);
        return this;
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turn);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            if (started) {
                stopTurning();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (started) {
                startTurning(interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void buildPoints() {
        pointContainer.removeAllViews();
        pointViews.clear();
        if (pageIndicatorId == null || pages == null) {
            return;
        }
        for (int i = 0; i < pages.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(6, 0, 6, 0);
            pointViews.add(point);
            pointContainer.addView(point);
        }
        pointContainer.setVisibility(pages.size() > 1 ? VISIBLE : GONE);
        selectPoint(viewPager.getCurrentItem());
    }

    private void selectPoint(int position) {
        for (int i = 0; i < pointViews.size(); i++) {
            pointViews.get(i).setImageResource(pageIndicatorId[i == position ? 1 : 0]);
        }
    }

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT,
        ALIGN_PARENT_RIGHT,
        CENTER_HORIZONTAL
    }

    private final class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages == null ? 0 : pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            BannerImageHolder holder = (BannerImageHolder) holderCreator.createHolder();
            View view = holder.createView(container.getContext());
            holder.updateUI(container.getContext(), position, pages.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    holderCreator.onItemClick(position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
