/*
 * On each animation frame, reads the animated float and uses it to update the ring state's colour
 * and apply the drawable's transformation, then invalidates the drawable so it redraws.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class ProgressAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressDrawable drawable;
    public final RingState state;

    public ProgressAnimatorUpdateListener(CircularProgressDrawable circularProgressDrawable, RingState ringState) {
        this.drawable = circularProgressDrawable;
        this.state = ringState;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, or this cast throws.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        CircularProgressDrawable.updateRingColor(floatValue, this.state);
        this.drawable.applyTransformation(floatValue, this.state, false);
        this.drawable.invalidateSelf();
    }
}
