/*
 * Draws a twelve-spoke loading spinner that turns in 30 degree steps while its animator runs. The
 * spoke path is rebuilt only when the bounds size changes. Each frame, the canvas is turned by the
 * current step, and then the spokes are drawn at 30 degree intervals. start registers this
 * drawable as the animator's update listener and stop removes it, so rotation changes only while
 * the spinner runs.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public final class RotatingSpinnerDrawable extends BasePaintDrawable
        implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public int lastWidth = 0;
    public int lastHeight = 0;
    public int rotation = 0;
    public final Path path = new Path();
    /**
     * Runs from 30 to 3600 over 10 seconds, which is about one full turn per second.
     */
    public final ValueAnimator animator = ValueAnimator.ofInt(30, 3600);

    public RotatingSpinnerDrawable() {
        super(1);
        animator.setDuration(10000);
        // A null interpolator makes the animator linear.
        animator.setInterpolator(null);
        animator.setRepeatCount(-1);
        // Repeat mode 1 restarts from the start value on each cycle, and a repeat count of -1
        // repeats forever.
        animator.setRepeatMode(1);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int i = bounds.width();
        int i2 = bounds.height();
        float floatValue = (float) i;
        float floatValue2 = (float) i2;
        // Half the spoke thickness: width divided by 22, at least 1. For example, a 66 px width
        // gives 3.
        float max = Math.max(1.0f, floatValue / 22.0f);
        if (!(lastWidth == i && lastHeight == i2)) {
            path.reset();
            // Each spoke is a capsule at the right edge, centered vertically: a circle of that
            // radius, a bar four radii long, then a second circle.
            float f = floatValue - max;
            float f2 = floatValue2 / 2.0f;
            Path path2 = path;
            path2.addCircle(f, f2, max, Path.Direction.CW);
            float f3 = f - (max * 4.0f);
            path2.addRect(f3, f2 - max, f, f2 + max, Path.Direction.CW);
            path2.addCircle(f3, f2, max, Path.Direction.CW);
            lastWidth = i;
            lastHeight = i2;
        }
        canvas.save();
        float f4 = (float) rotation;
        float f5 = floatValue / 2.0f;
        float f6 = floatValue2 / 2.0f;
        canvas.rotate(f4, f5, f6);
        // Twelve spokes at 30 degrees each fill the circle. Alpha rises by 17 per spoke from 85,
        // capped at 255, so earlier spokes look fainter.
        for (int i3 = 0; i3 < 12; i3++) {
            Paint paint = this.paint;
            paint.setAlpha(Math.min(255, (i3 + 5) * 17));
            canvas.rotate(30.0f, f5, f6);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public final boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Integer division snaps to a multiple of 30, so 95 becomes 90 and the spinner ticks
        // rather than glides.
        rotation = ((Integer) valueAnimator.getAnimatedValue()).intValue() / 30 * 30;
        invalidateSelf();
    }

    @Override
    public final void start() {
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public final void stop() {
        if (animator.isRunning()) {
            // Listeners are removed before cancel so that no further updates reach this drawable.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
