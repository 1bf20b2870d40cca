package com.android.lanrovan.webview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.EmptyRunnable;

/**
 * Image view that shows every non-null drawable through the overrides below tinted with maskColor.
 */
public class ColorMaskImageView
  extends ImageView
{
  /**
   * Writing this field directly does not retint the current image; setMaskColor does.
   */
  public int maskColor;
  
  public ColorMaskImageView(Context paramContext)
  {
    super(paramContext);
  }
  
  public ColorMaskImageView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public ColorMaskImageView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  @Override
  public final void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
  }
  
  @Override
  public void setImageDrawable(Drawable paramDrawable)
  {
    // A null drawable is passed on untinted, so clearing the image never touches the tint helper.
    if (paramDrawable == null)
    {
      super.setImageDrawable(paramDrawable);
      return;
    }
    int i = this.maskColor;
    Drawable.ConstantState localConstantState = paramDrawable.getConstantState();
    // tint a copy so the shared drawable state stays untouched
    Drawable localObject = EmptyRunnable.wrapDrawable(localConstantState != null ? localConstantState.newDrawable() : paramDrawable).mutate();
    EmptyRunnable.setDrawableTint(localObject, i);
    super.setImageDrawable(localObject);
  }
  
  @Override
  public void setImageResource(int paramInt)
  {
    super.setImageResource(paramInt);
    // Only a loaded drawable is swapped for a tinted copy.
    if (getDrawable() != null)
    {
      Drawable localDrawable = getDrawable();
      int i = this.maskColor;
      Drawable.ConstantState localConstantState = localDrawable.getConstantState();
      Drawable localObject = EmptyRunnable.wrapDrawable(localConstantState != null ? localConstantState.newDrawable() : localDrawable).mutate();
      EmptyRunnable.setDrawableTint(localObject, i);
      // Calls the super method, not this class's override, so the copy is not copied and tinted a
      // second time.
      super.setImageDrawable(localObject);
    }
  }
  
  public void setMaskColor(int paramInt)
  {
    this.maskColor = paramInt;
    if (getDrawable() != null)
    {
      // Tints the shown drawable in place; drawables set through the overrides above are already
      // mutated copies.
      EmptyRunnable.setDrawableTint(getDrawable(), this.maskColor);
      invalidate();
    }
  }
}
