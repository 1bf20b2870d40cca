/*
 * TextView that shrinks its font to fit its width. It steps down from the size in effect at
 * construction to a minimum taken from a dimension resource. refitText runs on width changes and
 * on every text change. It measures with a private copy of the paint, so the view's own paint is
 * not touched during the search. The chosen pixel size is converted to sp before setTextSize is
 * called.
 */
package com.lanrovan.android.financelib.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanrovan.android.financelib.R;

/**
 * 有别与系统 autosizeTextview，按可用宽度逐步缩小字号
 */
public class AutoAdjustTextView extends AppCompatTextView {
    private Resources mResources;
    private TextPaint mPaint;
    private float mMinTextSize;
    private float mMaxTextSize;
    private float mShadowRadius;
    private float mShadowDx;

    public AutoAdjustTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialise();
    }

    private void initialise() {
        this.mResources = getContext().getResources();
        this.mMinTextSize = this.mResources.getDimension(R.dimen.lib_finance_TextView_MinSize);
        // The construction-time text size is the upper bound for every later refit; refitText's
        // own setTextSize calls do not change it.
        this.mMaxTextSize = getTextSize();
    }

    private void refitText(String text, int textWidth) {
        // Skips the refit when the width is not yet known, the text is empty, or the maximum does
        // not exceed the minimum.
        if ((textWidth <= 0) || text == null || text.length() <= 0 || this.mMaxTextSize <= this.mMinTextSize) {
            return;
        }
        if (mPaint == null) {
            // Copied from the view's paint on the first refit and reused afterwards.
            mPaint = new TextPaint(this.getPaint());
        }
        int widthMinusBounds = textWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // When the view needs a padding offset, the shadow radius plus x offset recorded by
        // setShadowLayer is reserved on both sides.
        if (isPaddingOffsetRequired()) {
            widthMinusBounds = (int) (widthMinusBounds - (mShadowRadius + mShadowDx) * 2);
        }
        float availableWidth = widthMinusBounds;
        float uSize = mMaxTextSize;
        // Steps down 1px at a time: with max 20 and min 12 it tries 20, 19 ... 12; if none fits,
        // the min size 12 is used.
        while(uSize >= mMinTextSize) {
            mPaint.setTextSize(uSize);
            if (mPaint.measureText(text) <= availableWidth) {
                break;
            }
            uSize -= 1.0f;
        }
        // Divides by scaledDensity because setTextSize(float) takes sp: for example, 24px at
        // scaledDensity 2 becomes 12sp.
        this.setTextSize(Math.max(uSize, mMinTextSize) / this.mResources.getDisplayMetrics().scaledDensity);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        if (w != oldw) {
            this.refitText(this.getText().toString(), w);
        }

    }

    @Override
    public void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        // Uses the current width, which is 0 before layout; the early return then leaves fitting
        // to onSizeChanged.
        refitText(text.toString(), this.getWidth());
    }

    @Override
    public void setShadowLayer(float shadowRadius, float shadowDx, float shadowDy, int shadowColor) {
        super.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        this.mShadowRadius = shadowRadius;
        this.mShadowDx = shadowDx;
    }
}
