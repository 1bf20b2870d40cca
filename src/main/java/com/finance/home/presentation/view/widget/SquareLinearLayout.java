/*
 * LinearLayout whose height is forced to its measured width times aspectRatio. The ratio comes
 * from the SquareLayout aspectRatio attribute or from setAspectRatio.
 */
package com.finance.home.presentation.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sdkfinancehome.R;

/**
 * 定制宽高比的LinearLayout
 */
public class SquareLinearLayout extends LinearLayout {

    /**
     * Height-to-width factor. 1.0 gives a square, and being protected, subclasses can read or
     * change it.
     */
    protected float aspectRatio = 1.0f;

    public SquareLinearLayout(Context context) {
        super(context);
    }

    public SquareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the constructors that take attributes read them; the single-argument one keeps 1.0.
        this.readAttributes(context, attrs);
    }

    public SquareLinearLayout(Context context, AttributeSet attrs, int defStyle) {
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
        // The width spec passes through unchanged, and the height spec becomes EXACTLY width times
        // ratio, truncated: 320 px at 0.75 gives 240 px for the children to lay out in.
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
