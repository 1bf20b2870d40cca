/*
 * Converts the platform's gesture and tappable-element insets on first request and keeps each
 * result. Repeated calls return the same InsetValues object without asking the platform again.
 */
package unnamed;

import android.view.WindowInsets;

public class GestureWindowInsets extends DisplayCutoutInsets {
   public InsetValues cachedSystemGestureInsets = null;
   public InsetValues cachedMandatoryGestureInsets = null;
   public InsetValues cachedTappableElementInsets = null;

   public GestureWindowInsets(b02 owner, WindowInsets insets) {
      super(owner, insets);
   }

   @Override
   public InsetValues getMandatorySystemGestureInsets() {
      if (this.cachedMandatoryGestureInsets == null) {
         this.cachedMandatoryGestureInsets = InsetValues.fromPlatform(this.platformInsets.getMandatorySystemGestureInsets());
      }

      return this.cachedMandatoryGestureInsets;
   }

   @Override
   public InsetValues getSystemGestureInsets() {
      if (this.cachedSystemGestureInsets == null) {
         this.cachedSystemGestureInsets = InsetValues.fromPlatform(this.platformInsets.getSystemGestureInsets());
      }

      return this.cachedSystemGestureInsets;
   }

   @Override
   public InsetValues getTappableElementInsets() {
      if (this.cachedTappableElementInsets == null) {
         this.cachedTappableElementInsets = InsetValues.fromPlatform(this.platformInsets.getTappableElementInsets());
      }

      return this.cachedTappableElementInsets;
   }

   /**
    * Insetting builds a fresh wrapper from the platform's own inset result with no owner, so none
    * of the cached values carry over.
    */
   @Override
   public b02 inset(int left, int top, int right, int bottom) {
      return b02.wrapInsets(null, this.platformInsets.inset(left, top, right, bottom));
   }

   /**
    * Stable insets are ignored here; the call changes nothing.
    */
   @Override
   public void setStableInsets(InsetValues insets) {
   }
}
