/*
 * Adapts a CurveInterpolator to Android's Interpolator, narrowing each double result to float, so
 * animations can drive progress through the curve.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class CurveInterpolatorAdapter implements Interpolator {

    public final CurveInterpolator mCurve;

    public CurveInterpolatorAdapter(CurveInterpolator curveInterpolator) {
        this.mCurve = curveInterpolator;
    }

    @Override
    public final float getInterpolation(float input) {
        return (float) mCurve.interpolate(input);
    }
}
