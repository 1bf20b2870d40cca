/*
 * Shows an image tinted with maskColor. Each drawable passed in, directly or by resource id, is
 * first copied through its constant state when it has one. The copy is then mutated, tinted
 * through EmptyRunnable and only then handed to ImageView. Changing the color later retints the
 * drawable already shown and redraws the view.
 */
package com.android.lanrovan.webview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.EmptyRunnable;

public class ColorMaskImageView
  extends ImageView
{
  /**
   * Tint used for the next image set. Until setMaskColor runs it holds the int default 0, and that
   * 0 is what gets passed to the tint call.
   */
  public int maskColor;
  
  public ColorMaskImageView(Context context)
  {
    super(context);
  }
  
  public ColorMaskImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public ColorMaskImageView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }
  
  @Override
  public final void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
  }
  
  @Override
  public void setImageDrawable(Drawable drawable)
  {
    // A null drawable clears the image without any tinting.
    if (drawable == null)
    {
      super.setImageDrawable(drawable);
      return;
    }
    int color = this.maskColor;
    Drawable.ConstantState constantState = drawable.getConstantState();
    // tint a copy so the shared drawable state stays untouched
    Drawable tinted = EmptyRunnable.wrapDrawable(constantState != null ? constantState.newDrawable() : drawable).mutate();
    EmptyRunnable.setDrawableTint(tinted, color);
    super.setImageDrawable(tinted);
  }
  
  @Override
  public void setImageResource(int resId)
  {
    super.setImageResource(resId);
    if (getDrawable() != null)
    {
      Drawable current = getDrawable();
      int color = this.maskColor;
      Drawable.ConstantState constantState = current.getConstantState();
      Drawable tinted = EmptyRunnable.wrapDrawable(constantState != null ? constantState.newDrawable() : current).mutate();
      EmptyRunnable.setDrawableTint(tinted, color);
      // Goes straight to ImageView instead of this class's setImageDrawable, so the drawable is
      // copied and tinted once here, not a second time by the override.
      super.setImageDrawable(tinted);
    }
  }
  
  public void setMaskColor(int color)
  {
    this.maskColor = color;
    if (getDrawable() != null)
    {
      // Tints the drawable already shown in place, with no copy step, and invalidates so it is
      // redrawn. With no image set, only the field changes and later images pick up the color.
      EmptyRunnable.setDrawableTint(getDrawable(), this.maskColor);
      invalidate();
    }
  }
}
