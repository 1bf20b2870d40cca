/*
 * Draws the header of a pull-to-refresh frame from the in.srain.cube ptr library: an arrow, a
 * progress spinner and a status text. The frame calls reset, prepare, begin and complete as a
 * refresh moves along. onUIPositionChange flips the arrow and text whenever the pull crosses the
 * frame's refresh offset. Both rotation animations are built once in initView and reused.
 */
package com.jalvotra.financessdk.widget;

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

import com.jalvotra.financessdk.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PullToRefreshHeader extends FrameLayout implements PtrUIHandler {

	private RotateAnimation rotateUpAnimation;
	private RotateAnimation rotateDownAnimation;
	private ProgressBar progressBar;
	private ImageView arrowImage;
	private TextView statusText;
	/**
	 * Read by initAnimations during construction, after field initializers have run, so the
	 * animations get 150 ms; changing the field later does not affect them.
	 */
	private long animationDuration = 150; //动画时间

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
	 * resetHeader uses the views found here, so it must stay after the findViewById calls.
	 */
	protected void initView(){
		initAnimations();
		View view = LayoutInflater.from(getContext()).inflate(R.layout.fin_sdk_pull_to_refresh_header_vertical, this);
		arrowImage = (ImageView) view.findViewById(R.id.pull_to_refresh_image);
		progressBar = (ProgressBar) view.findViewById(R.id.pull_to_refresh_progress);
		statusText = (TextView) view.findViewById(R.id.pull_to_refresh_text);
		resetHeader();
	}

	/**
	 * 初始化动画
	 */
	private void initAnimations(){
		// Pivots at the arrow's centre; fill-after keeps the arrow turned 180 degrees until the
		// reverse animation runs or clearAnimation is called.
		rotateUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setInterpolator(new LinearInterpolator());
		rotateUpAnimation.setDuration(animationDuration);
		rotateUpAnimation.setFillAfter(true);

		rotateDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setInterpolator(new LinearInterpolator());
		rotateDownAnimation.setDuration(animationDuration);
		rotateDownAnimation.setFillAfter(true);
	}

	private void resetHeader() {
		hideArrow();
		progressBar.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onUIReset(PtrFrameLayout frame) {
		resetHeader();
	}

	@Override
	public void onUIRefreshPrepare(PtrFrameLayout frame) {
		progressBar.setVisibility(View.INVISIBLE);
		arrowImage.setVisibility(View.VISIBLE);
		statusText.setVisibility(View.VISIBLE);
		statusText.setText(R.string.fin_sdk_pull_to_refresh);
	}

	@Override
	public void onUIRefreshBegin(PtrFrameLayout frame) {
		hideArrow();
		progressBar.setVisibility(View.VISIBLE);
		statusText.setVisibility(View.GONE);
	}

	private void hideArrow(){
		// Clearing first drops any fill-after rotation, so the arrow starts unrotated when it is
		// next shown.
		arrowImage.clearAnimation();
		arrowImage.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onUIRefreshComplete(PtrFrameLayout frame) {
		hideArrow();
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

		final int mOffsetToRefresh = frame.getOffsetToRefresh();
		final int currentPos = ptrIndicator.getCurrentPosY();
		final int lastPos = ptrIndicator.getLastPosY();
		// Acts only on the move that crosses the offset, so the arrow turns once per crossing:
		// with an offset of 120, moving from 125 to 118 shows the pull hint and turns the arrow
		// back down.
		if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
			// Only while under touch and with status 2; other crossings change nothing.
			if (isUnderTouch && status == 2) {
				showPullHint(frame);
				if (arrowImage != null) {
					arrowImage.clearAnimation();
					arrowImage.startAnimation(rotateDownAnimation);
				}
			}
		} else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
			if (isUnderTouch && status == 2) {
				showReleaseHint(frame);
				if (arrowImage != null) {
					arrowImage.clearAnimation();
					arrowImage.startAnimation(rotateUpAnimation);
				}
			}
		}
	}

	/**
	 * 显示松开刷新
	 * @param frame
	 */
	private void showReleaseHint(PtrFrameLayout frame){
		// The release hint is shown only when the frame does not refresh on pull alone.
		if (!frame.isPullToRefresh()){
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(R.string.fin_sdk_release_to_refresh);
		}
	}

	/**
	 * 显示下拉刷新
	 * @param frame
	 */
	private void showPullHint(PtrFrameLayout frame){
		statusText.setVisibility(View.VISIBLE);
		statusText.setText(R.string.fin_sdk_pull_to_refresh);
	}
}
