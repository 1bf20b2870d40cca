/*
 * Animates between two path-segment arrays by interpolating each parameter linearly, reusing one
 * output array across calls.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class PathDataEvaluator implements TypeEvaluator {
    public PathSegment[] points;

    @Override
    public final Object evaluate(float f, Object startValue, Object endValue) {
        PathSegment[] start = (PathSegment[]) startValue;
        PathSegment[] end = (PathSegment[]) endValue;
        if (ToastUtils2.canInterpolate(start, end)) {
            // The output array is rebuilt from a copy of start only when it can't match start's
            // shape, so callers get the same array, overwritten, on each frame.
            if (!ToastUtils2.canInterpolate(this.points, start)) {
                this.points = ToastUtils2.deepCopyNodes(start);
            }
            for (int i = 0; i < start.length; i++) {
                PathSegment pathSegment = this.points[i];
                PathSegment pathSegment2 = start[i];
                PathSegment pathSegment3 = end[i];
                pathSegment.type = pathSegment2.type;
                for (int i2 = 0; i2 < pathSegment2.params.length; i2++) {
                    // For example, start 10, end 20 and fraction 0.25 give 12.5.
                    pathSegment.params[i2] = (pathSegment2.params[i2] * (1.0f - f)) + (pathSegment3.params[i2] * f);
                }
            }
            return this.points;
        }
        Logger2.error("Can't interpolate between two incompatible pathData");
        return null;
    }
}
