/*
 * Shrinks the text size until the text fits the view's width. It steps down one pixel at a time,
 * from the size the view had when it was built to a floor read from a dimension resource. Text
 * changes and width changes both call refitText, which measures on a private copy of the view's
 * paint and then applies the chosen size. Shadow values recorded by setShadowLayer are taken out
 * of the available width.
 */
package com.jalvotra.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.jalvotra.fund.R;

public class AutoAdjustTextView extends TextView
{
	private TextPaint mPaint;
	  private float mShadowRadius;
	  private float mShadowDx;
	  /**
	   * Upper bound in pixels, read once at construction; sizes later applied by refitText never
	   * change it.
	   */
	  private float mMaxTextSize;
	  private float mMinTextSize;
	  private Resources mResources;

	  public AutoAdjustTextView(Context context, AttributeSet attrs)
	  {
	    super(context, attrs);
	    initialise();
	  }

	  public void setShadowLayer(float radius, float dx, float dy, int color)
	  {
	    super.setShadowLayer(radius, dx, dy, color);
	    this.mShadowRadius = radius;
	    this.mShadowDx = dx;
	  }

	  private void initialise()
	  {
	    this.mResources = getContext().getResources();
	    this.mMinTextSize = this.mResources.getDimension(R.dimen.TextView_MinSize);
	    this.mMaxTextSize = getTextSize();
	  }

	  private void refitText(String text, int textWidth)
	  {
	    // When the floor is at or above the starting size there is nothing to search, so the size
	    // is left alone.
	    if ((textWidth <= 0) || (text == null) || (text.length() <= 0) || (this.mMaxTextSize <= this.mMinTextSize)) {
	      return;
	    }
	    if (this.mPaint == null) {
	      this.mPaint = new TextPaint(getPaint());
	    }

	    int nFieldWidth = textWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
	    if (isPaddingOffsetRequired()) {
	      // Both sides lose the shadow radius plus its x offset, e.g. radius 3 and dx 2 remove
	      // 10px in total.
	      nFieldWidth = (int)(nFieldWidth - (this.mShadowRadius + this.mShadowDx) * 2.0F);
	    }
	    float dSize = this.mMaxTextSize;

	    while (dSize >= this.mMinTextSize) {
	      this.mPaint.setTextSize(dSize);
	      float dW = this.mPaint.measureText(text);
	      if (dW <= nFieldWidth) {
	        break;
	      }
	      dSize -= 1.0F;
	    }
	    dSize = Math.max(dSize, this.mMinTextSize);
	    DisplayMetrics dm = this.mResources.getDisplayMetrics();
	    // getTextSize and measureText work in pixels while setTextSize takes sp, so dividing by
	    // scaledDensity turns e.g. 40px at scaledDensity 2 into 20sp.
	    setTextSize(dSize / dm.scaledDensity);
	  }

	  protected void onTextChanged(CharSequence text, int start, int before, int after)
	  {
	    super.onTextChanged(text, start, before, after);
	    refitText(text.toString(), getWidth());
	  }

	  protected void onSizeChanged(int w, int h, int oldw, int oldh)
	  {
	    if (w != oldw)
	      refitText(getText().toString(), w);
	  }
}
