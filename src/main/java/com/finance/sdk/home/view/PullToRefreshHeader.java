/*
 * Draws the header of a PtrFrameLayout pull-to-refresh container: an arrow image, a progress bar
 * and a title line. Each constructor inflates the layout and hides the arrow and bar. The frame
 * then drives the header through its callbacks: prepare shows the arrow and pull prompt, position
 * changes flip the arrow as the pull crosses the refresh offset, begin swaps arrow and text for
 * the bar, and complete and reset hide them again.
 */
package com.finance.sdk.home.view;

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

import com.finance.sdk.home.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PullToRefreshHeader extends FrameLayout implements PtrUIHandler {

    /**
     * Duration in milliseconds of both arrow turns; it is read only while buildAnimation runs
     * during construction, so changing it afterwards leaves the built animations as they are.
     */
    private long mRolateAnitime = 150;

    private ProgressBar mProgressBar;
    private ImageView mPullToImageView;
    private TextView mTitleTextView;
    private RotateAnimation mFlipAnimation;
    private RotateAnimation mReverseFlipAnimation;
    public PullToRefreshHeader(Context context) {
        super(context);
        initViews();
    }


    public PullToRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    protected void initViews() {
        buildAnimation();
        LayoutInflater.from(getContext()).inflate(R.layout.home_refresh_header_layout, this);
        View pullView = this;
        mPullToImageView = pullView.findViewById(R.id.pull_to_refresh_image);
        mProgressBar = pullView.findViewById(R.id.pull_to_refresh_progress);
        mTitleTextView =  pullView.findViewById(R.id.pull_to_refresh_text);

        // Must come after the lookups above, because resetView touches the arrow and the progress
        // bar; the title keeps whatever the layout gives it.
        resetView();
    }

    private void buildAnimation() {
        //向上
        mFlipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mFlipAnimation.setInterpolator(new LinearInterpolator());
        mFlipAnimation.setDuration(mRolateAnitime);
        // fillAfter holds the arrow at its end angle once the 150 ms turn finishes instead of
        // snapping back.
        mFlipAnimation.setFillAfter(true);
        //向下
        mReverseFlipAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mReverseFlipAnimation.setInterpolator(new LinearInterpolator());
        mReverseFlipAnimation.setDuration(mRolateAnitime);
        mReverseFlipAnimation.setFillAfter(true);
    }

    private void resetView() {
        hideImageView();
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetView();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mProgressBar.setVisibility(View.INVISIBLE);
        mPullToImageView.setVisibility(View.VISIBLE);
        mTitleTextView.setVisibility(View.VISIBLE);
        mTitleTextView.setText(R.string.home_pull_to_refresh);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        hideImageView();
        mProgressBar.setVisibility(View.VISIBLE);
        mTitleTextView.setVisibility(View.GONE);
    }

    private void hideImageView() {
        // Clearing the animation also drops the held rotation, so the arrow is upright again the
        // next time it is shown.
        mPullToImageView.clearAnimation();
        mPullToImageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        hideImageView();
        // GONE here, unlike the INVISIBLE used by reset and prepare, also gives up the bar's
        // layout space.
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // With an offset of 100, moving from 105 to 95 takes this branch and turns the arrow back
        // down, while 95 to 105 takes the next one. A position of exactly 100 counts as not
        // crossed, so stopping there fires neither branch until the next move leaves it.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                crossRotateLineFromBottomUnderTouch(frame);
                if(mPullToImageView != null){
                    // Cancelling first makes the new turn start from its own start angle rather
                    // than from wherever a running one had reached.
                    mPullToImageView.clearAnimation();
                    mPullToImageView.startAnimation(mReverseFlipAnimation);
                }

            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                crossRotateLineFromTopUnderTouch(frame);
                if(mPullToImageView != null){
                    mPullToImageView.clearAnimation();
                    mPullToImageView.startAnimation(mFlipAnimation);
                }
            }
        }
    }

    private void crossRotateLineFromTopUnderTouch(PtrFrameLayout frame) {
        // The release prompt appears only when the frame is not in pull-to-refresh mode; otherwise
        // the text is left unchanged.
        if (!frame.isPullToRefresh()) {
            mTitleTextView.setVisibility(VISIBLE);
            mTitleTextView.setText(R.string.home_release_to_refresh);
        }
    }

    private void crossRotateLineFromBottomUnderTouch(PtrFrameLayout frame) {
        mTitleTextView.setVisibility(VISIBLE);
        mTitleTextView.setText(R.string.home_pull_to_refresh);
    }

}
