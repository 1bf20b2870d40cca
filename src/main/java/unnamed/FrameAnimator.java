/*
 * Plays an AnimationDrawable by animating its currentIndex property with an ObjectAnimator,
 * forward or backward. onShow starts the run, onHide cancels it, onHidden reverses it, and
 * isEnabled returns the autoReverse flag.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

public final class FrameAnimator extends FinanceUtils {
    public final boolean autoReverse;

    public final ObjectAnimator animator;

    public FrameAnimator(AnimationDrawable animation, boolean isReverse, boolean autoReverse) {
        int getNumberOfFrames = animation.getNumberOfFrames();
        // With 5 frames, forward play runs the index from 0 to 4 and reverse play from 4 to 0.
        int start = isReverse ? getNumberOfFrames - 1 : 0;
        int end = isReverse ? 0 : getNumberOfFrames - 1;

        FrameInterpolator interpolator = new FrameInterpolator(animation, isReverse);

        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(animation, "currentIndex", start, end);
        // Auto-cancel stops any other running ObjectAnimator on the same drawable and property
        // when this one starts.
        objectAnimator.setAutoCancel(true);
        // The duration comes from the interpolator, which is built with the same direction flag.
        objectAnimator.setDuration(interpolator.totalDuration);
        objectAnimator.setInterpolator(interpolator);

        this.autoReverse = autoReverse;
        animator = objectAnimator;
    }

    @Override
    public void onShow() {
        animator.start();
    }

    @Override
    public void onHide() {
        animator.cancel();
    }

    @Override
    public boolean isEnabled() {
        return autoReverse;
    }

    @Override
    public void onHidden() {
        animator.reverse();
    }
}
