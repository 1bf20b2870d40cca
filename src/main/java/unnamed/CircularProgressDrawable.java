/*
 * Draws an animated spinner arc, with an optional arrowhead, and drives it with an endlessly
 * restarting 0-to-1 ValueAnimator. Ring holds the drawing state: trim fractions, rotation,
 * colours, sizes and paints. applyTransformation turns one animation fraction into new trims and
 * rotations, and draw turns those fractions into degrees. start copies the current trims into the
 * Ring's starting fields, which applyTransformation measures from, so that copy must happen before
 * the animator runs. stop cancels the animator and zeroes every trim and rotation.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public final class CircularProgressDrawable extends Drawable implements Animatable {
   public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
   public static final TrimPathInterpolator TRIM_PATH_INTERPOLATOR = new TrimPathInterpolator();
   public static final int[] COLORS = new int[]{-16777216};
   public final Resources resources;
   public final Ring ring;
   public final ValueAnimator animator;
   public float rotation;
   public float startingRotation;
   public boolean finishing;

   /**
    * Starts with one colour and a 2.5 stroke width that is not density-scaled until setSize or
    * setSizeParameters runs; the animator is configured here but not started.
    */
   public CircularProgressDrawable(Context context) {
      this.resources = context.getResources();
      this.ring = new Ring();
      this.ring.colors = COLORS;
      this.ring.setColorIndex(0);
      this.ring.strokeWidth = 2.5F;
      this.ring.paint.setStrokeWidth(2.5F);
      this.invalidateSelf();
      ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
      valueAnimator.addUpdateListener(new ProgressAnimatorUpdateListener(this, this.ring));
      valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
      valueAnimator.setRepeatMode(ValueAnimator.RESTART);
      valueAnimator.setInterpolator(LINEAR_INTERPOLATOR);
      valueAnimator.addListener(new AnimationEndListener(this, this.ring));
      this.animator = valueAnimator;
   }

   /**
    * Holds the current colour for the first three quarters of a cycle, then blends each ARGB
    * channel linearly toward the next colour in the array, wrapping to index 0 after the last. At
    * 0.875 the factor is 0.5, so a channel going from 0 to 200 becomes 100. Each channel sum is
    * taken before its shift because + binds tighter than <<.
    */
   public static void updateRingColor(float interpolatedTime, Ring ring) {
      if (interpolatedTime > 0.75F) {
         float factor = (interpolatedTime - 0.75F) / 0.25F;
         int startColor = ring.colors[ring.colorIndex];
         int endColor = ring.colors[(ring.colorIndex + 1) % ring.colors.length];
         int startA = startColor >> 24 & 255;
         int startR = startColor >> 16 & 255;
         int startG = startColor >> 8 & 255;
         int startB = startColor & 255;
         ring.currentColor = startA + (int)(factor * (float)((endColor >> 24 & 255) - startA)) << 24 | startR + (int)(factor * (float)((endColor >> 16 & 255) - startR)) << 16 | startG + (int)(factor * (float)((endColor >> 8 & 255) - startG)) << 8 | startB + (int)(factor * (float)((endColor & 255) - startB));
      } else {
         ring.currentColor = ring.colors[ring.colorIndex];
      }

   }

   public final void applyTransformation(float interpolatedTime, Ring ring, boolean useStartingRotation) {
      if (this.finishing) {
         updateRingColor(interpolatedTime, ring);
         // Target rotation is floor(startingRotation / 0.8) + 1: from 0.5, floor(0.625) + 1 gives
         // 1, so the ring rotation moves linearly from 0.5 to 1 over the finishing pass.
         float startingRotation = (float)(Math.floor((double)(ring.startingRotation / 0.8F)) + 1.0D);
         // While finishing, the arc shrinks from its tail: startTrim moves from its snapshot
         // toward 0.01 short of the snapshot endTrim, and endTrim stays fixed.
         float finalSweep = ring.startingStartTrim + ((ring.startingEndTrim - 0.01F) - ring.startingStartTrim) * interpolatedTime;
         float finalRotation = ring.startingEndTrim;
         ring.startTrim = finalSweep;
         ring.endTrim = finalRotation;
         ring.rotation = (startingRotation - ring.startingRotation) * interpolatedTime + ring.startingRotation;
      } else {
         // With useStartingRotation false, the frame at exactly 1 is skipped and the ring keeps
         // the values set by the previous frame.
         if (interpolatedTime == 1.0F && !useStartingRotation) {
            return;
         }

         float startingRotation = ring.startingRotation;
         float startTrim = ring.startingStartTrim;
         float endTrim;
         // The first half grows the arc by moving endTrim ahead of the fixed startTrim, by 0.01
         // plus the interpolated share of 0.79; the second half fixes endTrim at startTrim + 0.79
         // and pulls startTrim forward, so the arc lengthens and then shortens within one cycle.
         if (interpolatedTime < 0.5F) {
            endTrim = TRIM_PATH_INTERPOLATOR.getInterpolation(interpolatedTime / 0.5F) * 0.79F + 0.01F + startTrim;
         } else {
            endTrim = startTrim + 0.79F;
            startTrim = endTrim - ((1.0F - TRIM_PATH_INTERPOLATOR.getInterpolation((interpolatedTime - 0.5F) / 0.5F)) * 0.79F + 0.01F);
         }

         // The ring advances 0.21 of a turn per cycle while the whole canvas turns 216 degrees per
         // cycle, offset by the drawable's own startingRotation field, which is separate from the
         // Ring's.
         float ringRotation = 0.20999998F * interpolatedTime + startingRotation;
         float groupRotation = (interpolatedTime + this.startingRotation) * 216.0F;
         ring.startTrim = startTrim;
         ring.endTrim = endTrim;
         ring.rotation = ringRotation;
         this.rotation = groupRotation;
      }

   }

   /**
    * Sizes come in density-independent units and are multiplied by the display density; arrow
    * sizes are truncated to whole pixels, so 5.5 at density 1.5 gives 8. The colour index is also
    * reset to 0.
    */
   public final void setSizeParameters(float centerRadius, float strokeWidth, float arrowWidth, float arrowHeight) {
      float screenDensity = this.resources.getDisplayMetrics().density;
      strokeWidth *= screenDensity;
      Ring ring = this.ring;
      ring.strokeWidth = strokeWidth;
      ring.paint.setStrokeWidth(strokeWidth);
      ring.centerRadius = centerRadius * screenDensity;
      ring.setColorIndex(0);
      ring.arrowWidth = (int)(arrowWidth * screenDensity);
      ring.arrowHeight = (int)(arrowHeight * screenDensity);
   }

   /**
    * Size 0 selects the larger preset (radius 11, stroke 3, arrow 12 by 6); any other value
    * selects the smaller one.
    */
   public final void setSize(int size) {
      if (size == 0) {
         this.setSizeParameters(11.0F, 3.0F, 12.0F, 6.0F);
      } else {
         this.setSizeParameters(7.5F, 2.5F, 10.0F, 5.0F);
      }

      this.invalidateSelf();
   }

   public final void draw(Canvas canvas) {
      Rect bounds = this.getBounds();
      canvas.save();
      canvas.rotate(this.rotation, bounds.exactCenterX(), bounds.exactCenterY());
      Ring ring = this.ring;
      Paint paint = ring.paint;
      RectF oval = ring.tempBounds;
      // Uses centerRadius when it is positive; otherwise fits the circle to the shorter side of
      // the bounds, leaving room for half the stroke or half the scaled arrow width, whichever is
      // larger.
      float radius = ring.centerRadius + ring.strokeWidth / 2.0F;
      if (ring.centerRadius <= 0.0F) {
         radius = Math.min(bounds.width(), bounds.height()) / 2.0F - Math.max((float)ring.arrowWidth * ring.arrowScale / 2.0F, ring.strokeWidth / 2.0F);
      }

      oval.set(bounds.centerX() - radius, bounds.centerY() - radius, bounds.centerX() + radius, bounds.centerY() + radius);
      // Trim fractions plus ring rotation become degrees, and endTrim becomes a sweep measured
      // from the start: startTrim 0.1, endTrim 0.4 and rotation 0.05 give a start of 54 and a
      // sweep of 108.
      float startTrim = (ring.startTrim + ring.rotation) * 360.0F;
      float endTrim = (ring.endTrim + ring.rotation) * 360.0F - startTrim;
      paint.setColor(ring.currentColor);
      paint.setAlpha(ring.alpha);
      float halfStroke = ring.strokeWidth / 2.0F;
      // The background circle is drawn inset by half the stroke, then the inset is undone so the
      // arc uses the full oval.
      oval.inset(halfStroke, halfStroke);
      canvas.drawCircle(oval.centerX(), oval.centerY(), oval.width() / 2.0F, ring.circlePaint);
      oval.inset(-halfStroke, -halfStroke);
      canvas.drawArc(oval, startTrim, endTrim, false, paint);
      Paint cap = ring.arrowPaint;
      if (ring.showArrow) {
         // The arrow Path is created once and reset on later frames rather than allocated on every
         // draw.
         if (ring.arrowPath == null) {
            ring.arrowPath = new Path();
            ring.arrowPath.setFillType(Path.FillType.EVEN_ODD);
         } else {
            ring.arrowPath.reset();
         }

         // Builds a triangle whose base is centred on the oval's rightmost point, shifted down by
         // half the stroke, then rotates the canvas by the arc's end angle so the arrow sits at
         // the arc's tip.
         float centerX = Math.min(oval.width(), oval.height()) / 2.0F;
         float f2 = (float)ring.arrowWidth * ring.arrowScale / 2.0F;
         ring.arrowPath.moveTo(0.0F, 0.0F);
         ring.arrowPath.lineTo((float)ring.arrowWidth * ring.arrowScale, 0.0F);
         ring.arrowPath.lineTo((float)ring.arrowWidth * ring.arrowScale / 2.0F, (float)ring.arrowHeight * ring.arrowScale);
         ring.arrowPath.offset(oval.centerX() + centerX - f2, oval.centerY() + ring.strokeWidth / 2.0F);
         ring.arrowPath.close();
         cap.setColor(ring.currentColor);
         cap.setAlpha(ring.alpha);
         canvas.save();
         canvas.rotate(startTrim + endTrim, oval.centerX(), oval.centerY());
         canvas.drawPath(ring.arrowPath, cap);
         canvas.restore();
      }

      canvas.restore();
   }

   public final int getAlpha() {
      return this.ring.alpha;
   }

   public final int getOpacity() {
      return -3;
   }

   public final boolean isRunning() {
      return this.animator.isRunning();
   }

   public final void setAlpha(int alpha) {
      this.ring.alpha = alpha;
      this.invalidateSelf();
   }

   /**
    * Only the arc paint gets the filter; the background circle and arrow paints are left
    * unchanged.
    */
   public final void setColorFilter(ColorFilter colorFilter) {
      this.ring.paint.setColorFilter(colorFilter);
      this.invalidateSelf();
   }

   /**
    * A visible arc, where endTrim differs from startTrim, first plays a 666 ms finishing pass from
    * the copied values; an empty arc is reset and spun with the 1332 ms cycle.
    */
   public final void start() {
      ValueAnimator animator = this.animator;
      animator.cancel();
      Ring ring = this.ring;
      ring.startingStartTrim = ring.startTrim;
      ring.startingEndTrim = ring.endTrim;
      ring.startingRotation = ring.rotation;
      if (ring.endTrim != ring.startTrim) {
         this.finishing = true;
         animator.setDuration(666L);
         animator.start();
      } else {
         ring.setColorIndex(0);
         ring.startingStartTrim = 0.0F;
         ring.startingEndTrim = 0.0F;
         ring.startingRotation = 0.0F;
         ring.startTrim = 0.0F;
         ring.endTrim = 0.0F;
         ring.rotation = 0.0F;
         animator.setDuration(1332L);
         animator.start();
      }

   }

   /**
    * Also hides the arrow and returns to the first colour before redrawing.
    */
   public final void stop() {
      this.animator.cancel();
      this.rotation = 0.0F;
      Ring ring = this.ring;
      if (ring.showArrow) {
         ring.showArrow = false;
      }

      ring.setColorIndex(0);
      ring.startingStartTrim = 0.0F;
      ring.startingEndTrim = 0.0F;
      ring.startingRotation = 0.0F;
      ring.startTrim = 0.0F;
      ring.endTrim = 0.0F;
      ring.rotation = 0.0F;
      this.invalidateSelf();
   }
}
