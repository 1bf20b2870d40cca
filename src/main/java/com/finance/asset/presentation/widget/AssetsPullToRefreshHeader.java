/*
 * A pull-to-refresh header for the cube PtrFrameLayout, showing a title, a sub-text line and a
 * progress bar from an inflated layout. PtrFrameLayout drives it through the PtrUIHandler
 * callbacks. Prepare shows the pull title and sub-text and hides the progress bar. Position
 * changes swap the title between pull and release text as the drag crosses the refresh offset.
 * Refresh begin hides both texts and shows progress, and complete and reset hide progress again.
 * initViews must run before any callback, because every callback dereferences the views it looks
 * up.
 */
package com.finance.asset.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sdkfinanceasset.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.OnSizeChangeListener;
import in.srain.cube.views.ptr.indicator.PtrIndicator;
import in.srain.cube.views.ptr.PtrUIHandler;

public class AssetsPullToRefreshHeader extends FrameLayout implements PtrUIHandler {

    /**
     * Rotation duration in milliseconds.
     */
    public final long animDuration = 150;
    public RotateAnimation flipUpAnimation;
    public RotateAnimation flipDownAnimation;
    public ProgressBar progressBar;
    public TextView titleText;

    public TextView subText;

    public AssetsPullToRefreshHeader(Context context) {
        super(context);
        initViews();
    }

    public AssetsPullToRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AssetsPullToRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public void setOnSizeChangeListener(OnSizeChangeListener listener) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        progressBar.setVisibility(VISIBLE);
        subText.setVisibility(GONE);
        titleText.setVisibility(GONE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Only the progress bar is hidden. The texts keep their state until the next
        // onUIRefreshPrepare sets them.
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Suppose the offset is 120. A move from 130 to 110 crosses back below it and shows the
        // pull text. A move from 110 to 125 crosses above it and shows the release text. Moves
        // that stay on one side of 120 change nothing.
        int mOffsetToRefresh = frame.getOffsetToRefresh();
        int currentPos = ptrIndicator.getCurrentPosY();
        int lastPos = ptrIndicator.getLastPosY();
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            // Text changes only while the finger is down and the frame is in the prepare state,
            // not during the release bounce or while refreshing.
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                titleText.setVisibility(VISIBLE);
                subText.setVisibility(View.VISIBLE);
                titleText.setText(R.string.sdk_finance_asset_pull_to_refresh);
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                // In pull-to-refresh mode the frame refreshes on reaching the offset without
                // waiting for release, so the release prompt is not shown.
                if (!frame.isPullToRefresh()) {
                    titleText.setVisibility(VISIBLE);
                    subText.setVisibility(View.VISIBLE);
                    titleText.setText(R.string.sdk_finance_asset_release_to_refresh);
                }
            }
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        // INVISIBLE keeps the progress bar's layout space, so the texts do not shift when it
        // appears.
        progressBar.setVisibility(INVISIBLE);
        titleText.setVisibility(VISIBLE);
        subText.setVisibility(VISIBLE);
        titleText.setText(R.string.sdk_finance_asset_pull_to_refresh);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Stays INVISIBLE until onUIReset sets it to GONE.
        progressBar.setVisibility(INVISIBLE);
    }

    public final void initViews() {
        // Both rotations pivot on the view's centre. setFillAfter keeps the final angle after the
        // animation ends.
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

        // Inflating with this as the root attaches the layout to this frame, so the returned view
        // is this header and the lookups search its children.
        final View header = LayoutInflater.from(getContext()).inflate(R.layout.sdk_finance_asset_pull_to_refresh_header_vertical, this);
        progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);
        titleText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        subText = (TextView) header.findViewById(R.id.pull_to_refresh_sub_text);
        progressBar.setVisibility(INVISIBLE);
    }

    /**
     * Changes only the sub-text content; its visibility is set by the refresh callbacks.
     */
    public void setSubText(String subText) {
        this.subText.setText(subText);
    }
}
