/*
 * Tracks how long the finance page stays open and the largest share of its content scrolled into
 * view, and sends both through SkyLineTrack.trackFinancial. The expected order of calls is start,
 * then bindScrollViews, then stop. start reads the screen height and reports any record an earlier
 * session left in SpUtil. bindScrollViews hooks the app bar and the scroll view and starts a
 * sampler that saves the tick count and progress every second, so an interrupted session is still
 * reported on the next start. stop reports the elapsed time and clears the record.
 */
package com.mellebex.skyline;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.mellebex.util.SpUtil;
import com.lanrovan.android.financelib.widget.CompatScrollView;
import com.lanrovan.lib.common.sdk.SDKManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import unnamed.ScrollListener;

/**
 * 追踪理财页面停留事件
 * 指标：停留时长、卡片可视区域占比
 */
public class FinancialTrackObserver {

    /**
     * 进入页面的时间：
     * 用来计算停留的总时长
     */
    private final long startTime = System.currentTimeMillis();
    /**
     * 页面滑动的进度
     */
    private float scrollProgress = 0;

    /**
     * 每秒采样的订阅
     */
    private Disposable subscription;

    /**
     * Set by stop, under the lock that reportDisplay holds, so no sample writes after it.
     */
    private boolean stopped;

    /**
     * 滑动过的距离，并不是真实的顶部高度
     */
    private float verticalOffset;

    /**
     * Stays zero until start runs, so calling bindScrollViews first makes the visible size in
     * updateProgress too small, possibly negative.
     */
    private int screenHeight;

    public void start() {
        screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        restoreTrack();
    }

    public void stop() {
        // Waits for a running sample, and keeps any later one from writing the record back after
        // it is cleared.
        synchronized (this) {
            stopped = true;
        }
        if (subscription != null) {
            subscription.dispose();
        }
        reportAndClear();
    }

    /**
     * 每秒采样一次，保存停留时长与进度
     */
    private void startSampling() {
        stopped = false;
        // interval emits 0, 1, 2 and so on, one value per second, so the saved seconds count ticks
        // since sampling began rather than since startTime. Both the timer and reportDisplay run
        // on io threads.
        subscription = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .sample(1, TimeUnit.SECONDS)
                .subscribe(this::reportDisplay, FinancialTrackObserver::handleError);
    }

    private synchronized void reportDisplay(Long seconds) throws Exception {
        if (stopped) {
            return;
        }
        // While progress is still 0 nothing is written, since trackFinancial drops progress 0.
        if (scrollProgress == 0) {
            return;
        }

        // The record is seconds and progress joined by an ampersand: tick 12 with progress 0.85
        // gives "12&0.85", the form that restoreTrack splits.
        String data = "" + seconds + "&" + scrollProgress;
        SpUtil.setFinancePageDisplaySeconds(data);
    }

    private void restoreTrack() {
        String scrollData = SpUtil.getFinancePageDisplaySeconds();
        if (!TextUtils.isEmpty(scrollData)) {
            // A value without an ampersand, or with a part that cannot be parsed, throws inside
            // the try; the error is printed and nothing is reported.
            String[] split = scrollData.split("&");
            try {
                long seconds = Long.parseLong(split[0]);
                float progress = Float.parseFloat(split[1]);
                SkyLineTrack.trackFinancial(seconds, progress);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }
    }

    private void reportAndClear() {
        long timeDiff = System.currentTimeMillis() - startTime;
        // Elapsed milliseconds become whole seconds by integer division, so 65432 ms gives 65.
        SkyLineTrack.trackFinancial(timeDiff / 1000, scrollProgress);
        // Clearing the record keeps the next start from reporting this session a second time.
        SpUtil.setFinancePageDisplaySeconds(null);
    }

    public void bindScrollViews(AppBarLayout appBarLayout, CompatScrollView scrollView) {
        if (appBarLayout == null || scrollView == null) {
            return;
        }

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private float lastOffset = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset grows more negative as the bar collapses, and only a new minimum is
                // kept, so expanding the bar again never lowers progress.
                if (verticalOffset >= lastOffset) {
                    return;
                }
                lastOffset = verticalOffset;
                FinancialTrackObserver.this.verticalOffset = verticalOffset;
                updateProgress(appBarLayout, scrollView, 0);
            }
        });

        scrollView.addOnScrollChangeListener((ScrollListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(appBarLayout, scrollView, v, scrollX, scrollY, oldScrollX, oldScrollY));

        startSampling();
        updateProgress(appBarLayout, scrollView, 0);
    }

    private void onScrollChanged(AppBarLayout appBarLayout, CompatScrollView parent, NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateProgress(appBarLayout, parent, scrollY);
    }

    private void updateProgress(ViewGroup appBarLayout, CompatScrollView parent, int scrollY) {
        int appBarHeight = appBarLayout.getMeasuredHeight();
        // 往上滑动时， verticalOffset 是负数
        // 将其变成正数，方便计算
        float offset = Math.abs(verticalOffset);

        View childAt = parent.getChildAt(0);

        int contentHeight = childAt.getMeasuredHeight();

        // 计算可视区域与整个区域的对比
        // 获取 parent 在窗口中的位置
        int[] rects = new int[2];
        parent.getLocationInWindow(rects);
        int viewTop = rects[1];

        int viewSize = screenHeight - viewTop;

        // 此时 [自上而下的可视区域 + 滑动下来的距离 + 滑动的内容高度(scrollY 包含在其中)]  ÷  整个页面高度 = 展示进度
        float progress = (viewSize + Math.abs(scrollY) + offset) * 1.0F / (contentHeight + appBarHeight);
        // Values above 1 are clamped to 1.
        if (progress > 1) {
            progress = 1;
        }
        // Keeping the maximum means progress only grows during the session.
        scrollProgress = Math.max(progress, scrollProgress);
    }

    private Context getContext() {
        return SDKManager.getInstance().getContext();
    }

    /**
     * Under the Rx contract the interval stream ends after an error, so no later samples are
     * saved.
     */
    private static void handleError(Throwable e) throws Exception {
        // 采样出错时忽略
    }
}
