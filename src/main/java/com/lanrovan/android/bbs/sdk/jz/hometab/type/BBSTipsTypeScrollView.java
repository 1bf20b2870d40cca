/*
 * Scrolls a horizontal row so a chosen child sits centred, animating when the view is on screen
 * and jumping otherwise. Every scroll change is forwarded to the attached CoordinateSynchronizer.
 * The only child must be a ViewGroup whose children are the items, and offsets come from their
 * laid-out positions.
 */
package com.lanrovan.android.bbs.sdk.jz.hometab.type;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.HorizontalScrollView;

import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class BBSTipsTypeScrollView extends HorizontalScrollView {

  private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();

  /**
   * Length in milliseconds of the centring animation, fixed at 300.
   */
  private final int animationDuration;

  private BBSTipsTabTypeHolder.CoordinateSynchronizer synchronizer;

  public BBSTipsTypeScrollView(Context context) {
    this(context, null);
  }

  public BBSTipsTypeScrollView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BBSTipsTypeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    animationDuration = 300;
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    if (synchronizer != null) {
      synchronizer.onScrolled(this, l, t);
    }
  }

  public BBSTipsTabTypeHolder.CoordinateSynchronizer getSynchronizer() {
    return synchronizer;
  }

  public void setSynchronizer(BBSTipsTabTypeHolder.CoordinateSynchronizer synchronizer) {
    this.synchronizer = synchronizer;
    // attach is invoked immediately, so the synchronizer passed in must be non-null.
    this.synchronizer.attach(this);
  }

  public void scrollToItem(int position) {
    // Cancels any running centring animation so a new request starts from the current scroll
    // position.
    clearAnimation();
    if (position == -1) {
      return;
    }
    // Before attachment or layout, child positions cannot drive an animation, so the view jumps
    // straight to the target.
    final boolean lidle = getWindowToken() == null || !ViewCompat.isLaidOut(this);
    if (lidle) {
      setScrollPosition(position, 0);
      return;
    }
    final int startX = getScrollX();
    final int targetX = computeScrollOffset(position, 0);
    if (startX != targetX) {
      // Each frame scrolls to a point between start and target along the fast-out-slow-in curve;
      // nothing runs if already there.
      final Animation anm = new Animation() {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
          final float lerp = lerp(startX, targetX, interpolatedTime);
          scrollTo((int) lerp, 0);
        }
      };
      anm.setInterpolator(INTERPOLATOR);
      anm.setDuration(animationDuration);
      startAnimation(anm);
    }
  }

  static float lerp(float startValue, float endValue, float fraction) {
    return startValue + (fraction * (endValue - startValue));
  }

  private static boolean isAnimating(Animation animation) {
    return animation != null && animation.hasStarted() && !animation.hasEnded();
  }

  public void setScrollPosition(int position, float positionOffset) {
    // Ignored while a centring animation runs, so the animation is not overridden midway.
    if (isAnimating(getAnimation())) {
      return;
    }
    if (position < 0 || position >= ((ViewGroup) getChildAt(0)).getChildCount()) {
      return;
    }
    int scrollTo = computeScrollOffset(position, positionOffset);
    this.scrollTo(scrollTo, 0);
  }

  private int computeScrollOffset(int position, float positionOffset) {
    View selectedChild = ((ViewGroup) getChildAt(0)).getChildAt(position);
    if (selectedChild == null) {
      // A missing child means no movement: the current scroll is returned.
      return getScrollX();
    }
    View nextChild =
        (position + 1) < ((ViewGroup) getChildAt(0)).getChildCount() ? ((ViewGroup) getChildAt(
            0)).getChildAt(position + 1) : null;
    final int selectedWidth = selectedChild != null ? selectedChild.getWidth() : 0;
    // Example: a child at left 300 and 120 wide in a 400 px view gives 300 + 60 - 200 = 160 at
    // offset 0. With offset 0.5 and a next child 80 wide, it adds (120 + 80) * 0.5 * 0.5 = 50,
    // giving 210. Out-of-range results are clamped by scrollTo.
    final int nextWidth = nextChild != null ? nextChild.getWidth() : 0;

    // places center text in center of the scroller,
    // offset px to interpolated position of next tab if present
    return (int) (selectedChild.getLeft() + (selectedWidth + nextWidth) * positionOffset * 0.5F
        + selectedChild.getWidth() * 0.5F - getWidth() * 0.5F);
  }
}
