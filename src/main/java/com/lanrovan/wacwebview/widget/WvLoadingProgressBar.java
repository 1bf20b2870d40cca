/*
 * Animates a page loading bar by widening a view in a FrameLayout as a fraction of the screen
 * width. Three runnables posted every 16 ms on one Handler share the progress field: the first
 * climbs quickly to 0.8, the second creeps toward 0.9 and stops, and the third, started by hide(),
 * runs to 1.0 and then hides the view. Each stage's stopped flag decides which stage may still
 * run, so a queued callback from another stage exits without touching the bar.
 */
package com.lanrovan.wacwebview.widget;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 页面进度条
 */
public class WvLoadingProgressBar {
    View progressView;
    Handler handler;
    float progress;

    private FrameLayout.LayoutParams layoutParams;
    private int screenWidth;
    private boolean hiding = false;
    Activity activity;
    StageOne stageOne;
    StageTwo stageTwo;
    StageThree stageThree;

    public WvLoadingProgressBar(Activity activity, View view) {
        progressView = view;
        this.activity = activity;
        // The view's parent must be a FrameLayout, or this cast fails.
        layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams = (FrameLayout.LayoutParams) progressView.getLayoutParams();
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        handler = new Handler();

        createStages();
    }


    /**
     * Resets to zero width and starts stage one after 300 ms; stages two and three are flagged
     * stopped, so any runnable still queued from a previous load returns at once.
     */
    public void start() {
        hiding = false;
        reset();

        stageOne.stopped = false;
        stageTwo.stopped = true;
        stageThree.stopped = true;
        handler.removeCallbacks(stageOne);
        handler.postDelayed(stageOne, 300);
    }


    /**
     * Does nothing if the bar is hidden or already finishing, so repeated calls start only one
     * stage three.
     */
    public void hide() {
        if (isShown() && !hiding) {
            hiding = true;

            stageOne.stopped = true;
            stageTwo.stopped = true;
            stageThree.stopped = false;
            handler.postDelayed(stageThree, 16);
        }

    }

    public boolean isShown() {
        return progressView.getVisibility() == View.VISIBLE;
    }

    private void reset() {
        progressView.setVisibility(View.GONE);
        progress = 0;
        setWidth(0);
        progressView.setVisibility(View.VISIBLE);
    }

    private void createStages() {
        stageOne = new StageOne(this);
        stageTwo = new StageTwo(this);
        stageThree = new StageThree(this);
    }

    private void setWidth(int width) {
        layoutParams.width = width;
        progressView.setLayoutParams(layoutParams);
    }

    /**
     * progress is a fraction of the screen width; for example, 0.5 on a 1080 px screen gives 540
     * px.
     */
    private void setProgress(float progress) {
        setWidth((int) (screenWidth * progress));

    }

    static class ProgressRunnable implements Runnable {

        final WvLoadingProgressBar owner;
        public boolean stopped;

        ProgressRunnable(WvLoadingProgressBar owner) {
            this.owner = owner;
            this.stopped = false;
        }

        @Override
        public void run() {

        }

    }

    static class StageOne extends ProgressRunnable {

        final WvLoadingProgressBar bar;

        StageOne(WvLoadingProgressBar owner) {
            super(owner);
            this.bar = owner;
        }

        @Override
        public void run() {
            // A finishing activity ends the loop without hiding the view.
            if(stopped || bar.activity.isFinishing()) return;
            // At 0.0064 per 16 ms frame, 0.8 is reached after about 125 frames, roughly two
            // seconds.
            if (bar.progress < 0.8f) {
                bar.progress += 0.0064f;
                bar.setProgress(bar.progress);
                bar.handler.postDelayed(this, 16);
            } else {
                bar.stageOne.stopped = true;
                bar.stageTwo.stopped = false;
                bar.stageThree.stopped = true;
                bar.handler.postDelayed(bar.stageTwo, 16);
            }

        }
    }

    static class StageTwo extends ProgressRunnable {
        final WvLoadingProgressBar bar;

        StageTwo(WvLoadingProgressBar bar) {
            super(bar);
            this.bar = bar;
        }

        @Override
        public void run() {
            if(stopped || bar.activity.isFinishing()) return;
            // At 0.00032 per frame, the last 0.1 takes about 313 frames, near five seconds; at 0.9
            // nothing is reposted, so the bar holds until hide().
            if (bar.progress < 0.9f) {
                bar.progress += 0.00032f;
                bar.setProgress(bar.progress);
                bar.handler.postDelayed(this, 16);
            }

        }
    }

    static class StageThree extends ProgressRunnable {
        final WvLoadingProgressBar bar;

        StageThree(WvLoadingProgressBar bar) {
            super(bar);
            this.bar = bar;
        }

        @Override
        public void run() {
            if(stopped || bar.activity.isFinishing()) return;
            // Steps of 0.05 finish quickly from wherever the bar was, for example about two frames
            // from 0.9.
            if (bar.progress < 1.0f) {
                bar.progress += 0.05f;
                bar.setProgress(bar.progress);
                bar.handler.postDelayed(this, 16);
            } else {
                bar.progressView.setVisibility(View.GONE);
            }
        }
    }
}
