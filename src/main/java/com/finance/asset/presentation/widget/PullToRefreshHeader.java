/*
 * A pull-to-refresh header for PtrFrameLayout with an arrow image, a title and a progress bar.
 * While dragging, crossing the frame's refresh offset flips the arrow up (0 to -180 degrees).
 * Dragging back below it flips the arrow down, and the title switches between pull and release
 * text. Refresh begin replaces the arrow with the progress bar and hides the title, while complete
 * and reset clear and hide the arrow. The two RotateAnimation objects are built once in initViews
 * and reused on every crossing.
 */
package com.finance.asset.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sdkfinanceasset.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import in.srain.cube.views.ptr.indicator.PtrIndicator;
import in.srain.cube.views.ptr.PtrUIHandler;

public class PullToRefreshHeader extends FrameLayout implements PtrUIHandler {

    public final long animDuration = 150;
    public RotateAnimation flipUpAnimation;
    public RotateAnimation flipDownAnimation;
    /**
     * Starts INVISIBLE and is made visible only by onUIRefreshPrepare.
     */
    public ImageView arrowImage;
    public ProgressBar progressBar;
    public TextView titleText;

    public PullToRefreshHeader(Context context) {
        super(context);
        initViews();
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        arrowImage.clearAnimation();
        arrowImage.setVisibility(INVISIBLE);
        // Reset hides the progress bar with GONE, while complete uses INVISIBLE.
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        int mOffsetToRefresh = frame.getOffsetToRefresh();
        int currentPos = ptrIndicator.getCurrentPosY();
        int lastPos = ptrIndicator.getLastPosY();
        // Suppose the offset is 100. A move from 105 to 95 shows the pull text and rotates the
        // arrow from -180 back to 0. A move from 95 to 105 rotates it from 0 to -180. Moves that
        // stay on one side of 100 leave everything as is.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                titleText.setVisibility(VISIBLE);
                titleText.setText(R.string.sdk_finance_asset_pull_to_refresh);
                if (arrowImage != null) {
                    // Clearing first cancels a flip still in progress, so the new one starts from
                    // its own from-angle. fillAfter then holds the arrow at the end angle.
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(flipDownAnimation);
                }

            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                // In pull-to-refresh mode the title keeps the pull text, but the arrow below still
                // flips up.
                if (!frame.isPullToRefresh()) {
                    titleText.setVisibility(VISIBLE);
                    titleText.setText(R.string.sdk_finance_asset_release_to_refresh);
                }
                if (arrowImage != null) {
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(flipUpAnimation);
                }
            }
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // INVISIBLE keeps the progress bar's space while the arrow and title are shown for a new
        // pull.
        progressBar.setVisibility(INVISIBLE);
        arrowImage.setVisibility(VISIBLE);
        titleText.setVisibility(VISIBLE);
        titleText.setText(R.string.sdk_finance_asset_pull_to_refresh);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Clearing removes the rotation held by fillAfter, so the arrow is no longer drawn at the
        // flipped angle.
        arrowImage.clearAnimation();
        arrowImage.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
        titleText.setVisibility(GONE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        arrowImage.clearAnimation();
        arrowImage.setVisibility(INVISIBLE);
        progressBar.setVisibility(INVISIBLE);
    }

    /**
     * Rotations pivot on the arrow's centre, last 150 ms each, and keep their final angle through
     * setFillAfter.
     */
    public final void initViews() {
        flipUpAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(animDuration);
        flipUpAnimation.setFillAfter(true);

        flipDownAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(animDuration);
        flipDownAnimation.setFillAfter(true);

        // Inflates the second vertical header layout into this frame, so the lookups below search
        // this view's children.
        final View header = LayoutInflater.from(getContext()).inflate(R.layout.sdk_finance_asset_pull_to_refresh_header_vertical2, this);
        arrowImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
        progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);
        titleText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        // The arrow and progress bar start hidden until onUIRefreshPrepare shows the arrow.
        arrowImage.clearAnimation();
        arrowImage.setVisibility(INVISIBLE);
        progressBar.setVisibility(INVISIBLE);
    }
}
