/*
 * A LinearLayout whose height follows from its measured width and an aspect ratio taken from XML
 * or set in code. onMeasure turns the parent's width into an exact height, less the horizontal
 * padding, and passes it to the normal LinearLayout measuring. Only the constructors that receive
 * attributes read the ratio; the others keep 1.
 */
package com.lanrovan.android.financelib.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lanrovan.android.financelib.R;

public class RatioLayout extends LinearLayout {

    protected float aspectRatio = 1.0F;

    public RatioLayout(Context context) {
        super(context);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyConfig(context, attrs);
    }

    public RatioLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyConfig(context, attrs);
    }

    @TargetApi(21)
    public RatioLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyConfig(context, attrs);
    }

    private void applyConfig(Context context, AttributeSet attrs) {
        if (attrs == null) return;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioLayout);
        aspectRatio = a.getFloat(R.styleable.RatioLayout_aspectRatio, 1);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // The padding is subtracted after scaling and the result is clamped at 0. For example,
        // width 400, ratio 0.5 and padding 20+20 give 200−40=160, while padding 150+150 gives
        // 200−300, clamped to 0.
        int h = Math.max(0, (int) (aspectRatio * (float) w - getPaddingLeft() - getPaddingRight()));
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    public void setAspectRatio(float aspectRatio) {
        // Setting the same ratio again does not trigger a new layout pass.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            this.requestLayout();
        }
    }
}
