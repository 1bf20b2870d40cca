/*
 * Shows a list of pages in a looping ViewPager, with a row of indicator dots and optional timed
 * auto-advance. Callers hand pages to setPages, or to updateData2 for a refresh. That builds the
 * adapter and, once indicator drawables are known, one dot per page, wired to a
 * CBPageChangeListener. startTurning schedules a Timer whose AdSwitchTask moves one page forward
 * on the main thread, and touches pause and resume it. A ViewPagerScroller is swapped into the
 * pager at construction and sets how long each page turn takes.
 */
package com.finance.home.presentation.view.widget.banner;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.sdkfinancehome.R;
import com.lanrovan.android.finance.presentation.view.widget.banner.CBViewHolderCreator;
import com.lanrovan.android.financelib.widget.RatioLayout;
import com.lanrovan.lib.extension.util.DimenUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class HomeMarketConvenientBanner <T>extends RatioLayout {

    private List<T> pages;
    private Timer timer;
    private long interval;
    private CBLoopViewPager viewPager;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private CBPageAdapter adapter;
    private ViewGroup pointContainer;
    private ArrayList<ImageView> pointViews = new ArrayList<>();
    private int[] pageIndicatorId;
    private CBPageChangeListener pageChangeListener;
    /**
     * True while auto-turning is wanted. It is read by AdSwitchTask on the Timer thread, and
     * startTurning can leave it true with no timer running.
     */
    private AtomicBoolean AD_STATUS = new AtomicBoolean(false);
    /**
     * Set by startTurning and never cleared in this class. dispatchTouchEvent pauses and resumes
     * turning only once it is true.
     */
    private boolean HAS_STARTED_AD = false;
    private boolean showIndicator = true;



    /**
     * Bound to the main looper so AdSwitchTask can move the pager from the Timer thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private ViewPagerScroller scroller;

    public HomeMarketConvenientBanner(Context context) {
        super(context);
        initView(context);
    }

    public HomeMarketConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.FinSdkConvenientBanner);
        // Field initializers run before this constructor body, so this attribute value, which
        // defaults to true, replaces the canLoop default declared further down.
        canLoop = typedArray.getBoolean(R.styleable.FinSdkConvenientBanner_finSdkCanLoop, true);
        typedArray.recycle();
        initView(context);
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public HomeMarketConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.FinSdkConvenientBanner);
        canLoop = typedArray.getBoolean(R.styleable.FinSdkConvenientBanner_finSdkCanLoop, true);
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context) {

        // Inflates into this view, so the pager and the dot container come from the layout ids.
        // The casts require those views to be a CBLoopViewPager and a ViewGroup.
        View hview = LayoutInflater.from(context).inflate(R.layout.sdk_finance_shelf2_banner, this, true);
        viewPager = (CBLoopViewPager) hview.findViewById(R.id.cbLoopViewPager);
        pointContainer = (ViewGroup) hview.findViewById(R.id.loPageTurningPoint);
        // Must run after viewPager is found, because the replacement scroller is installed into
        // that pager.
        replaceScroller();
    }
    public void setPages(CBViewHolderCreator holderCreator, List<T> pages) {
        this.pages = pages;
        adapter = new CBPageAdapter(holderCreator, this.pages);
        viewPager.setAdapter(adapter, canLoop);
        // Dots are rebuilt only if setPointDrawables was called earlier. This comes after
        // this.pages is set because the dot count is taken from pages.size().
        if (pageIndicatorId != null) {
            setPointDrawables(pageIndicatorId);
        }
        updateIndicator();
    }

    /**
     * 根据页数更新指示器的显隐
     */
    public void updateIndicator() {
        if (pages != null) {
            // A list of one page or none hides the dots, and so does null.
            setIndicatorVisible(pages.size() > 1);
        } else {
            setIndicatorVisible(false);
        }
    }

    /**
     * 更新viewPager中的数据和指示器的位置及当前点
     */
    public void updateData2(List<T> pages) {
        this.pages = pages;
        // Until setPages has created an adapter, the list is only stored.
        if (viewPager != null && viewPager.getAdapter() != null) {
            if (pageIndicatorId != null) {
                setPointDrawables(pageIndicatorId);
            }
            viewPager.getAdapter().updateData(pages);
            updateIndicator();

            // An adapter count of 6 selects item 3. A count of 0 or 1 gives 0, which leaves the
            // current item alone.
            int position = viewPager.getAdapter().getCount() / 2;
            if (position > 0){
                setCurrentItem(position);
            }
        }
    }

    public HomeMarketConvenientBanner setIndicatorVisible(boolean visible) {
        pointContainer.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /**
     * 设置指示器
     */
    public HomeMarketConvenientBanner setPointDrawables(int[] pageIndicatorId) {
        // 4 dp of padding on each side puts 8 dp between neighbouring dots.
        int padding = DimenUtils.dp2px(getContext(), 4.0F);
        //移除所有view
        pointContainer.removeAllViews();
        //清除集合中的view
        pointViews.clear();
        this.pageIndicatorId = pageIndicatorId;
        // The drawables are kept even with no pages, so setPages or updateData2 can build the dots
        // later.
        if (pages == null) {
            return this;
        }
        //添加新的view
        for (int count = 0; count < pages.size(); count++) {

            ImageView pointView = new ImageView(getContext());
            pointView.setPadding(padding, 0, padding, 0);
            // pageIndicatorId needs at least two entries: index 1 for the selected dot and index 0
            // for the rest. For 3 pages this gives selected, unselected, unselected.
            if (pointViews.isEmpty()) {
                pointView.setImageResource(pageIndicatorId[1]);//设置第一页为默认选中图片
            } else {
                pointView.setImageResource(pageIndicatorId[0]);
            }
            pointViews.add(pointView);
            pointContainer.addView(pointView);
        }
        pageChangeListener = new CBPageChangeListener(pointViews, pageIndicatorId);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // The loop above always highlights the first dot, so this syncs the highlight with the
        // pager's current real page.
        pageChangeListener.onPageSelected(viewPager.getRealItem());
        if (onPageChangeListener != null){
            pageChangeListener.setOnPageChangeListener(onPageChangeListener);
        }
        return this;
    }

    /**
     * 设置指示器的对齐方式
     */
    public HomeMarketConvenientBanner setIndicatorAlign(PageIndicatorAlign align) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pointContainer.getLayoutParams();
        // Each rule is set to TRUE for the chosen alignment and 0 otherwise, which clears rules
        // left by an earlier call. The cast requires the container to sit in a RelativeLayout.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? RelativeLayout.TRUE : 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? RelativeLayout.TRUE : 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? RelativeLayout.TRUE : 0);
        pointContainer.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * 开始滚动
     */
    public HomeMarketConvenientBanner startTurning(long delay) {
        // Cancels any running timer before the new interval is recorded.
        if (AD_STATUS.get()){
            stopTurning();
        }
        HAS_STARTED_AD = true;
        interval = delay;
        AD_STATUS.set(true);
        // With fewer than two pages no timer is made. The status and interval are still kept, so a
        // touch release retries with the stored interval.
        if (pages == null || pages.size() < 2) {
            return this;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timer = new Timer();
        // The first switch comes after delay ms, then one every delay ms.
        timer.schedule(new AdSwitchTask(this), delay, delay);
        return this;
    }

    /**
     * 停止滚动
     */
    public void stopTurning() {
        // Cleared before the timer is cancelled, so a task run that checks it afterwards posts no
        // page change.
        AD_STATUS.set(false);
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * 使用反射更改ViewPager内部自定义的Scroller
     * 更改ViewPager的内部切换变量值
     */
    private void replaceScroller(){
        try {
            Class<?> clz = ViewPager.class;
            // Swaps ViewPager's private mScroller so each page turn uses ViewPagerScroller's
            // duration. Any reflection exception is printed and the pager keeps its own scroller.
            Field field = clz.getDeclaredField("mScroller");
            field.setAccessible(true);
            scroller = new ViewPagerScroller(viewPager.getContext());
            field.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setManualPageable(boolean enabled) {
        viewPager.setCanScroll(enabled);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ||
                action == MotionEvent.ACTION_OUTSIDE) {
            if (HAS_STARTED_AD) {
                startTurning(interval);
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            if (HAS_STARTED_AD) {
                stopTurning();
            }
        }

        return super.dispatchTouchEvent(ev);
    }
    public int getCurrentItem() {
        if (viewPager != null){
            // Returns the index within the page list, not the looped adapter position. It gives -1
            // only when there is no pager.
            return viewPager.getRealItem();
        }
        return -1;
    }

    public void setCurrentItem(int currentItem) {
        if (viewPager != null){
            viewPager.setCurrentItem(currentItem);
        }
    }

    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return onPageChangeListener;
    }

    public void setScrollDuration(int duration){
        scroller.setScrollDuration(duration);
    }

    public int getScrollDuration(){
       return scroller.getScrollDuration();
    }

    public CBLoopViewPager getViewPager() {
        return viewPager;
    }

    private boolean canLoop = true;

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        // The field is kept in step so a later setPages passes the same setting to the pager.
        viewPager.setCanLoop(canLoop);
    }

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT,
        ALIGN_PARENT_RIGHT,
        CENTER_HORIZONTAL
    }

    /**
     * 定时切换到下一页
     */
    private static class AdSwitchTask extends TimerTask {
        /**
         * Weak so that a pending Timer does not keep the banner, and through it its Activity, from
         * being collected.
         */
        private WeakReference<HomeMarketConvenientBanner> reference;

        AdSwitchTask(HomeMarketConvenientBanner banner) {
            this.reference = new WeakReference<>(banner);
        }

        @Override
        public void run() {
            final HomeMarketConvenientBanner banner = reference.get();

            // Runs on the Timer thread. It returns early once the banner has been collected or
            // when its context is not a ContextWrapper.
            if (banner == null || !(banner.getContext() instanceof ContextWrapper)) {
                return;
            }
            final Activity activity;
            ContextWrapper context = (ContextWrapper) banner.getContext();
            // Looks one level down for the Activity, which covers a context that directly wraps
            // it. Any deeper wrapping gives null and the tick is skipped.
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else if (context.getBaseContext() instanceof Activity) {
                activity = (Activity) context.getBaseContext();
            } else {
                activity = null;
            }
            if (activity == null
                    || activity.isFinishing() ||
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return;
            }
            if (banner.viewPager != null && banner.AD_STATUS.get()) {
                // The next index is read here on the Timer thread, and only the view change is
                // posted to the main thread.
                final int nextItem = banner.viewPager.getCurrentItem() + 1;
                banner.mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        banner.viewPager.setCurrentItem(nextItem);
                    }
                });
            }
        }
    }
}
