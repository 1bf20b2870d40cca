/*
 * Text view that shrinks its font so the text, measured as one line, fits the view width, and
 * grows it back toward the starting size when there is room. refitText runs after each text change
 * and each width change. It measures with a private copy of the view's paint, starting at the
 * construction-time size and stepping down by 1 pixel until it reaches the
 * lib_finance_TextView_MinSize dimension, and applies the result in sp.
 */
package com.quarevan.financial.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatTextView;

import com.finance.sdk.home.R;

public class AutoAdjustTextView extends AppCompatTextView
{
    public final Resources resources;
    public final float minTextSize;
    public final float originalTextSize;
    public TextPaint workPaint;
    public float shadowDx;
    public float shadowDy;

    public AutoAdjustTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        Resources res = this.getContext().getResources();
        this.resources = res;
        float minSize = this.resources.getDimension(R.dimen.lib_finance_TextView_MinSize);
        this.minTextSize = minSize;
        float initialTextSize = this.getTextSize();
        // Captured once, in pixels; every refit starts from here, so the size can grow back after
        // the text gets shorter.
        this.originalTextSize = initialTextSize;
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldw, int oldh)
    {
        if(width != oldw)
        {
            this.refitText(this.getText().toString(), width);
        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int after)
    {
        super.onTextChanged(text, start, before, after);
        this.refitText(text.toString(), this.getWidth());
    }

    // Shrinks the text size step by step until the text fits into the given width
    public final void refitText(String text, int textWidth)
    {
        float textSize;
        label17:
        {
            // Also covers text set inside the super constructor: onTextChanged runs there before
            // these fields are assigned, and with width 0 it returns here.
            if(textWidth > 0 && text != null)
            {
                if(text.length() <= 0)
                {
                    return;
                }

                textSize = this.originalTextSize;
                // When the starting size is not above the minimum, there is nothing to shrink.
                if(textSize > this.minTextSize)
                {
                    break label17;
                }

                return;
            }

            return;
        }

        if(this.workPaint == null)
        {
            // The copy is made once, so later changes to the view's paint, such as its typeface,
            // are not reflected in the measurements.
            this.workPaint = new TextPaint(this.getPaint());
        }
        int availableWidth = textWidth - this.getCompoundPaddingLeft() - this.getCompoundPaddingRight();
        if(this.isPaddingOffsetRequired())
        {
            // With a padding offset, twice the sum of the two stored shadow values is taken off
            // the width.
            availableWidth = ((int)(availableWidth - (this.shadowDx + this.shadowDy) * 2f));
        }

        int maxWidth = availableWidth;
        // Example: with a start of 40 px, a minimum of 24 px and text that first fits at 36 px,
        // the loop tries 40, 39, 38 and 37, then stops at 36.
        textSize = this.originalTextSize;
        while(true)
        {
            if(textSize < this.minTextSize)
            {
                break;
            }

            this.workPaint.setTextSize(textSize);
            float measuredWidth = this.workPaint.measureText(text);
            if(measuredWidth <= maxWidth)
            {
                break;
            }

            // If no size fits, the loop stops one step below the minimum; the minimum is applied.
            textSize -= 1f;
        }
        textSize = Math.max(textSize, this.minTextSize);

        DisplayMetrics metrics = this.resources.getDisplayMetrics();
        // setTextSize(float) reads its value as sp, so pixels are divided by scaledDensity: 36 px
        // at 3.0 gives 12 sp.
        float scaledTextSize = textSize / metrics.scaledDensity;
        this.setTextSize(scaledTextSize);
    }

    @Override
    public void setShadowLayer(float radius, float dx, float dy, int color)
    {
        super.setShadowLayer(radius, dx, dy, color);
        this.shadowDx = radius;
        this.shadowDy = dx;
    }
}
