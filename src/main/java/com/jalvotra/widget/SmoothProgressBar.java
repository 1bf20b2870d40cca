package com.jalvotra.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * An indeterminate horizontal bar drawn in the given colours (see SmoothProgressBarUtils).
 */
public class SmoothProgressBar extends ProgressBar {

	private float mStrokeWidth = 4;
	private boolean mMirrorMode;
	private boolean mReversed;

	public SmoothProgressBar(Context context) {
		this(context, null);
	}

	public SmoothProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
		setIndeterminate(true);
	}

	public void setSmoothProgressDrawableStrokeWidth(float strokeWidth) {
		mStrokeWidth = strokeWidth;
	}

	public void setSmoothProgressDrawableMirrorMode(boolean mirrorMode) {
		mMirrorMode = mirrorMode;
	}

	public void setSmoothProgressDrawableReversed(boolean reversed) {
		mReversed = reversed;
	}

	public void setSmoothProgressDrawableColors(int[] colors) {
		setIndeterminateDrawable(SmoothProgressBarUtils.generateDrawableWithColors(colors, mStrokeWidth));
	}
}
