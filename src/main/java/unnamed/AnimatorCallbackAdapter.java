/*
 * Bridges Animator callbacks to one of two targets, fixed by which constructor was used. In mode 0
 * it tracks running animators: start adds the animator to the owner's mCurrentAnimators, end
 * removes it from that list and from the AnimatorMap, and cancel falls through to the base class.
 * In mode 1 each callback is forwarded to an AnimationListener without the animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
  public final Object listener;
  public final Object owner;
   /**
    * Decides which casts of listener and owner are valid: 0 for the AnimatedView and AnimatorMap
    * pair, 1 for the AnimationListener and View pair.
    */
   public final int mode;

   public AnimatorCallbackAdapter(AnimatedView owner, AnimatorMap runningAnimators) {
      this.mode = 0;
      this.owner = owner;
      this.listener = runningAnimators;
   }

   public AnimatorCallbackAdapter(AnimationListener listener, View view) {
      this.mode = 1;
      this.listener = listener;
      this.owner = view;
   }

   @Override
   public void onAnimationCancel(Animator animator) {
      switch(this.mode) {
      default:
         super.onAnimationCancel(animator);
         break;
      case 1:
         ((AnimationListener)this.listener).onAnimationCancel();
      }

   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      switch(this.mode) {
      default:
         ((AnimationListener)this.listener).onAnimationEnd();
         break;
      case 0:
         ((AnimatorMap)this.listener).remove(animator);
         ((AnimatedView)this.owner).mCurrentAnimators.remove(animator);
      }

   }

   @Override
   public final void onAnimationStart(Animator animator) {
      switch(this.mode) {
      default:
         ((AnimationListener)this.listener).onAnimationStart();
         break;
      case 0:
         ((AnimatedView)this.owner).mCurrentAnimators.add(animator);
      }

   }
}
