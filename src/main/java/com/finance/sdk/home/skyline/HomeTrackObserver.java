/*
 * Measures how far down the home page's scroll content the user has seen and how long the page
 * lived, and reports both through SkyLineTrack. onCreate reads the screen height and reports any
 * session that a killed process left in SpUtil. It then starts a one-second timer that keeps
 * saving the tick count and the largest fraction seen, while bindDisplayView feeds scroll
 * positions into that fraction. onDestroy stops the saves, reports the live session and clears the
 * stored one.
 */
package com.finance.sdk.home.skyline;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.finance.sdk.home.util.SpUtil;
import com.lanrovan.android.financelib.widget.CompatScrollView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppContext;

public class HomeTrackObserver {

    private Disposable mDisposable;
    private int mScreenHeight;
    /**
     * Taken at construction, not in onCreate; the closing report measures the duration from here
     * in whole seconds.
     */
    private final long mStartTIme = System.currentTimeMillis();
    /**
     * Largest content fraction seen, never above 1; scroll callbacks write it and the timer's io
     * thread reads it.
     */
    private volatile float maxDisplay;
    private volatile boolean mSaveStopped;
    private float lastDisplay;

    /**
     * Call after onCreate, which sets the screen height this measure needs.
     */
    public void bindDisplayView(CompatScrollView hookView) {
        if (hookView == null) {
            return;
        }
        setDisplayArea(hookView, 0);
        hookView.addOnScrollChangeListener(this::onScroll);
    }

    private void checkUserKillAppAndTrack() {
        String data = SpUtil.getHomeScbData();
        if (!TextUtils.isEmpty(data)) {
            // Stored as "tick&fraction", for example "42&0.75". A value without "&", or a part
            // that is not a number, throws and is only printed, so nothing is reported.
            String[] split = data.split("&");
            try {
                long time = Long.parseLong(split[0]);
                float v = Float.parseFloat(split[1]);
                SkyLineTrack.trackFinanceScbAppHome(time, v); //追踪信息，用户kill app
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }
    }

    private Context getContext() {
        return AppContext.getInstance().getContext();
    }

    private void onScroll(NestedScrollView targetView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        setDisplayArea(targetView, scrollY);
    }

    /**
     * session is the timer's tick, which is 0 after the first second. Because this lock is shared
     * with onDestroy, no save can land after the flag is set, so the value onDestroy clears is not
     * written again.
     */
    public synchronized void saveDisplay(Long session) {
        // Writes on every tick so the stored session stays current.
        if (mSaveStopped) {
            return;
        }
        float display = maxDisplay;
        SpUtil.setHomeScbData(session + "&" + display);
        lastDisplay = display;
    }

    private void setDisplayArea(ViewGroup viewGroup, int scrollY) {
        // For example, with a screen of 2000, the view's top at 200, content 4000 high and scrollY
        // 600, the fraction is (1800 + 600) / 4000 = 0.6; fractions above 1 are dropped.
        int viewHeight = viewGroup.getChildAt(0).getMeasuredHeight();
        int[] location = new int[2];
        viewGroup.getLocationInWindow(location);
        int screenHeight = mScreenHeight - location[1];
        float percent = (screenHeight + Math.abs(scrollY))* 1.0f / viewHeight;
        if (percent > 1) {
            return;
        }
        maxDisplay = Math.max(percent, maxDisplay);
    }

    // Saves the displayed ratio every second so it can still be reported after the app is killed
    private void startCheckSession() {
        mSaveStopped = false;
        Scheduler workScheduler = Schedulers.io();
        mDisposable = Observable.interval(1L, 1L, TimeUnit.SECONDS, Schedulers.computation())
                .subscribeOn(workScheduler).observeOn(workScheduler).subscribe(
                this::saveDisplay,
                HomeTrackObserver::ignoreSessionError,
                Functions.EMPTY_ACTION
        );
    }

    /** Errors of the session timer are ignored. */
    public static void ignoreSessionError(Throwable e) {
    }

    private void userClosePageTrack() {
        SkyLineTrack.trackFinanceScbAppHome(
                (System.currentTimeMillis() - mStartTIme) / 1000,
                maxDisplay
        );
        SpUtil.setHomeScbData(null);
    }

    public void onCreate() {
        Context context = getContext();
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        mScreenHeight = displayMetrics.heightPixels;

        // The leftover session is reported first, because the timer's first save overwrites it.
        checkUserKillAppAndTrack();
        startCheckSession();
    }

    public void onDestroy() {
        synchronized (this) {
            mSaveStopped = true;
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        userClosePageTrack();
    }
}
