/*
 * Callbacks for when an animation starts, is cancelled, and ends.
 */
package unnamed;

public interface AnimationEventListener {
   void onAnimationStart();

   void onAnimationCancel();

   void onAnimationEnd();
}
