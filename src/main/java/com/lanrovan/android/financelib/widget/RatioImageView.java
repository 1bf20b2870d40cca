/*
 * An ImageView whose height follows from its width and a ratio set in XML
 * (RatioLayout_aspectRatio) or through setAspectRatio. With no attributes the ratio stays 1, which
 * gives a square.
 */
package com.lanrovan.android.financelib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanrovan.android.financelib.R;

public class RatioImageView extends AppCompatImageView {

    private float aspectRatio = 1.0F;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyConfig(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
        // The height is ratio × width and is forced EXACTLY, whatever height the parent offered.
        // For example, width 300 with ratio 0.5 gives 150.
        int height = (int) (aspectRatio * (float) w);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setAspectRatio(float aspectRatio) {
        // A relayout is requested only when the ratio actually changes.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            this.requestLayout();
        }
    }
}
