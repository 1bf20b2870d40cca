/*
 * Eases a 0–1 animation fraction with a fast start and a gentle stop.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * 五次方曲线
 */
public final class QuintOutInterpolator implements Interpolator {
    public final int mode;

    public QuintOutInterpolator(int mode) {
        this.mode = mode;
    }

    @Override
    public final float getInterpolation(float input) {
        // With only a default branch, every mode value gives the same curve.
        switch (this.mode) {
            default: {
                // Computes (t−1)^5+1. For example, 0 gives 0, 0.5 gives 1−0.03125 = 0.96875, and 1
                // gives 1.
                return (input - 1) * (input - 1) * (input - 1) * (input - 1) * (input - 1) + 1;
            }
        }
    }
}
