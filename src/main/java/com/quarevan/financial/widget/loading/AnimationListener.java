/*
 * Empty start and end callbacks leave subclasses to implement only onAnimationRepeat.
 */
package com.quarevan.financial.widget.loading;

import android.view.animation.Animation;

abstract class AnimationListener implements Animation.AnimationListener {
  @Override public void onAnimationStart(Animation animation) {

  }

  @Override public void onAnimationEnd(Animation animation) {

  }
}
