/*
 * Squeezes the accelerate-decelerate curve into one half of the timeline. Mode 0 holds at 0 and
 * then runs the curve over the second half; other modes run it over the first half and then hold
 * at 1.
 */
package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;

public final class SplitInterpolator extends AccelerateDecelerateInterpolator {
   public final int mode;

    public SplitInterpolator(int i) {
        super();
        this.mode = i;
    }

    @Override
    public final float getInterpolation(float i) {
        switch (this.mode) {
            case 0:
                // At input 0.75, (0.75 - 0.5) * 2 = 0.5 is passed on; any input below 0.5 clamps
                // to 0.
                return super.getInterpolation(Math.max(0.0f, (i - 0.5f) * 2.0f));
            default:
                return super.getInterpolation(Math.min(1.0f, i * 2.0f));
        }
    }
}
