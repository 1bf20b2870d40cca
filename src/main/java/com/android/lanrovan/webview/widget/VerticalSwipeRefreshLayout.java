/*
 * Keeps pull-to-refresh from taking sideways drags. It records where a touch goes down. Once a
 * move passes the touch slop and is mostly horizontal, it stops intercepting for the rest of that
 * gesture so child views receive it. Every other event goes to SwipeRefreshLayout as usual.
 */
package com.android.lanrovan.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VerticalSwipeRefreshLayout
  extends SwipeRefreshLayout
{
  public float downX;
  public float downY;
  /**
   * Set by the first sideways move of a gesture and cleared only on DOWN, UP or CANCEL, so later
   * moves return false early.
   */
  public boolean horizontalSwipe;
  public final int touchSlop;
  
  public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }
  
  @Override
  public final boolean onInterceptTouchEvent(MotionEvent event)
  {
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN: 
      this.downY = event.getY();
      this.downX = event.getX();
      this.horizontalSwipe = false;
      break;
    case MotionEvent.ACTION_UP: 
      this.horizontalSwipe = false;
      break;
    case MotionEvent.ACTION_MOVE: 
      if (this.horizontalSwipe) {
        return false;
      }
      float y = event.getY();
      float dx = Math.abs(event.getX() - this.downX);
      float dy = Math.abs(y - this.downY);
      // a mostly horizontal drag is left to the child views
      if ((dx > this.touchSlop) && (dx / dy > 0.8D))
      {
        // Example: slop 24, dx 40, dy 30 gives 1.33 > 0.8, so the drag goes to the children. A dy
        // of 0 makes the float ratio infinite, which also passes.
        this.horizontalSwipe = true;
        return false;
      }
      break;
    case MotionEvent.ACTION_CANCEL: 
      this.horizontalSwipe = false;
      break;
    default: 
      break;
    }
    return super.onInterceptTouchEvent(event);
  }
}
