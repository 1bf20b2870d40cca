/*
 * Header for a pull-to-refresh frame that shows an arrow, a status text and a progress bar, driven
 * by the PtrUIHandler callbacks. On prepare, the arrow and the pull hint appear. While the user
 * drags, onUIPositionChange flips the arrow and swaps the hint each time the offset crosses the
 * frame's refresh threshold. When refresh begins, the progress bar replaces the arrow and text,
 * and on complete or reset the arrow and bar are hidden. hideArrow clears any rotation that
 * fillAfter kept, so each pull starts with the arrow unrotated.
 */
package com.finance.home.presentation.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sdkfinancehome.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 自定义下拉刷新的下拉头
 */

public class PullToRefreshHeader extends FrameLayout implements PtrUIHandler {

    /**
     * Length in milliseconds of both arrow flips.
     */
    private static final long ROTATE_ANIMATION_DURATION = 150L;
    private ImageView arrowImage;
    private ProgressBar progressBar;
    private TextView statusText;
    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;
    /**
     * Field initialisers run before the constructor body, so initAnimations inside initView
     * already reads 150 here.
     */
    private long animationDuration = ROTATE_ANIMATION_DURATION;

    public PullToRefreshHeader(Context context) {
        super(context);
        initView();
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Inflating with this as root adds the layout as a child, so the lookups search this view.
     * resetState has to come after them because it touches arrowImage and progressBar.
     */
    protected void initView() {
        initAnimations();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View contentView = inflater.inflate(R.layout.fin_home_sdk_refresh_header, this);
        arrowImage = contentView.findViewById(R.id.pull_to_refresh_image);
        progressBar = contentView.findViewById(R.id.pull_to_refresh_progress);
        statusText = contentView.findViewById(R.id.pull_to_refresh_text);
        // init view state
        resetState();
    }

    private void initAnimations() {
        // Turns the arrow from 0 to -180 degrees about its centre, and fillAfter holds the end
        // angle once the run finishes. flipDownAnimation turns it back from -180 to 0.
        flipUpAnimation = new RotateAnimation(0f, -180f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(animationDuration);
        flipUpAnimation.setFillAfter(true);
        flipDownAnimation = new RotateAnimation(-180f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(animationDuration);
        flipDownAnimation.setFillAfter(true);
    }

    private void resetState() {
        hideArrow();
        // The status text is left as it was.
        progressBar.setVisibility(INVISIBLE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetState();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        progressBar.setVisibility(INVISIBLE);
        arrowImage.setVisibility(VISIBLE);
        statusText.setVisibility(VISIBLE);
        statusText.setText(R.string.fin_sdk_home_pull_to_refresh);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        hideArrow();
        progressBar.setVisibility(VISIBLE);
        // Only the progress bar shows while refreshing.
        statusText.setVisibility(GONE);
    }

    private void hideArrow() {
        arrowImage.clearAnimation();
        arrowImage.setVisibility(INVISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        hideArrow();
        // Unlike resetState, this makes the bar GONE rather than INVISIBLE. The status text stays
        // hidden from onUIRefreshBegin.
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // Only a crossing of the threshold counts, and only while touched in PREPARE status. With
        // a threshold of 100, a move from 110 to 95 takes this branch (flip back, pull hint). A
        // move from 90 to 105 takes the next branch (flip, release hint). A move that ends exactly
        // at 100 takes neither.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            // move up
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                showPullToRefresh(frame);
                if (arrowImage != null) {
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(flipDownAnimation);
                }
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            // move down
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                showReleaseToRefresh(frame);
                if (arrowImage != null) {
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(flipUpAnimation);
                }
            }
        }
    }

    private void showReleaseToRefresh(PtrFrameLayout frame) {
        // The release hint only applies when refreshing is not triggered by the pull itself
        if (!frame.isPullToRefresh()) {
            statusText.setVisibility(VISIBLE);
            statusText.setText(R.string.fin_sdk_home_release_to_refresh);
        }
    }

    private void showPullToRefresh(PtrFrameLayout frame) {
        statusText.setVisibility(VISIBLE);
        statusText.setText(R.string.fin_sdk_home_pull_to_refresh);
    }
}
