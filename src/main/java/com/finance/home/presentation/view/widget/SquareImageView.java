/*
 * ImageView whose height is forced to its measured width times aspectRatio. The ratio comes from
 * the SquareLayout aspectRatio attribute or from setAspectRatio.
 */
package com.finance.home.presentation.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.sdkfinancehome.R;

/**
 * 定制宽高比的ImageView
 */

public class SquareImageView extends AppCompatImageView {

    /**
     * Height-to-width factor. 1.0 gives a square; 0.5 gives a view half as tall as it is wide.
     */
    private float aspectRatio = 1.0f;

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the constructors that take attributes read them; the single-argument one keeps 1.0.
        this.readAttributes(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.SquareLayout);
        this.aspectRatio = styledAttributes.getFloat(R.styleable.SquareLayout_aspectRatio, 1.0f);
        styledAttributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec passes through unchanged, and height becomes EXACTLY the width size times
        // the ratio, truncated to int: 300 px at 1.5 gives 450 px.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * this.aspectRatio), MeasureSpec.EXACTLY));
    }

    public void setAspectRatio(float aspectRatio) {
        // Relayout is requested only when the value actually changes.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }
}
