/*
 * Pull-to-refresh header for a PtrFrameLayout that inflates its own layout into itself. It reacts
 * to the frame's UI callbacks by switching between a pull prompt, a release prompt and a progress
 * bar. The frame drives onUIRefreshPrepare, onUIPositionChange, onUIRefreshBegin,
 * onUIRefreshComplete and onUIReset, and they all share the three child views as state. Each
 * position change also passes the current offset to an optional size listener.
 */
package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvotra.financessdk.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class AssetsPullToRefreshHeader extends FrameLayout implements PtrUIHandler {
    private ProgressBar progressBar;
    private TextView titleText;
    private TextView subText;

    private RotateAnimation flipAnimation;
    private RotateAnimation reverseFlipAnimation;
    /**
     * Read once, when initAnimations builds the two rotations. The field initializer runs before
     * any constructor body, so both rotations get 150 ms.
     */
    private long animationDuration = 150;

    /**
     * Optional; while it is null, position changes are not reported.
     */
    private OnHeaderSizeChangeListener sizeChangeListener;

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

    public void setSubText(String state) {
        this.subText.setText(state);
    }

    public void setOnSizeChangeListener(OnHeaderSizeChangeListener listener) {
        this.sizeChangeListener = listener;
    }

    /**
     * Runs from every constructor. The layout is inflated with this view as its parent, and the
     * progress bar starts invisible so that only text shows before a refresh.
     */
    protected void initViews() {
        initAnimations();

        View header = LayoutInflater.from(getContext()).inflate(R.layout.fin_sdk_assets_pull_to_refresh_header_vertical, this);
        progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);
        titleText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        subText = (TextView) header.findViewById(R.id.pull_to_refresh_sub_text);
        hideProgressBar();
    }

    private void initAnimations() {
        // Rotates from 0 to -180 degrees about the view's own centre, and setFillAfter keeps the
        // final angle after it ends. reverseFlipAnimation below runs the same turn backwards.
        flipAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipAnimation.setInterpolator(new LinearInterpolator());
        flipAnimation.setDuration(animationDuration);
        flipAnimation.setFillAfter(true);

        reverseFlipAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        reverseFlipAnimation.setInterpolator(new LinearInterpolator());
        reverseFlipAnimation.setDuration(animationDuration);
        reverseFlipAnimation.setFillAfter(true);
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        hideProgressBar();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        progressBar.setVisibility(View.INVISIBLE);
        titleText.setVisibility(View.VISIBLE);
        subText.setVisibility(View.VISIBLE);
        titleText.setText(R.string.fin_sdk_pull_to_refresh);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Both texts go GONE rather than INVISIBLE, so the progress bar has the header to itself.
        // The pull and release helpers make the texts visible again.
        progressBar.setVisibility(View.VISIBLE);
        subText.setVisibility(View.GONE);
        titleText.setVisibility(GONE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Uses GONE here while onUIReset uses INVISIBLE, so the bar frees its space between
        // completion and reset.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator mPtrIndicator) {
        // Prompts change only when the position crosses the refresh offset between two calls.
        // Example: offset 100, last 105, current 95 gives the pull text; last 95, current 105
        // gives the release text; a current value of exactly 100 matches neither branch.
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = mPtrIndicator.getCurrentPosY();
        final int lastPos = mPtrIndicator.getLastPosY();

        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            // A crossing counts only while a finger is down and status equals 2. Any other status
            // leaves the text as it was.
            if (isUnderTouch && status == 2) {
                showPullText(frame);
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                showReleaseText(frame);
            }
        }

        // Called on every position change, crossing or not, with the current Y offset.
        if (sizeChangeListener != null) {
            sizeChangeListener.onSizeChanged(currentPos);
        }
    }

    private void showReleaseText(PtrFrameLayout frame) {
        // The release prompt is skipped when frame.isPullToRefresh() returns true.
        if (!frame.isPullToRefresh()) {
            titleText.setVisibility(View.VISIBLE);
            subText.setVisibility(View.VISIBLE);
            titleText.setText(R.string.fin_sdk_release_to_refresh);
        }
    }

    private void showPullText(PtrFrameLayout frame) {
        // Both texts are made visible again because onUIRefreshBegin set them to GONE.
        titleText.setVisibility(View.VISIBLE);
        subText.setVisibility(View.VISIBLE);
        titleText.setText(R.string.fin_sdk_pull_to_refresh);
    }

    public interface OnHeaderSizeChangeListener {
        void onSizeChanged(int height);
    }
}
