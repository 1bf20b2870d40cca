/*
 * Easing curve parsed from a string of four numbers in parentheses: the two inner control points
 * of a Bezier curve running from (0,0) to (1,1). For an input x it searches for the curve
 * parameter t by bisection. It then interpolates linearly between two nearby parameters to get y
 * (getInterpolation) or the slope dy/dx (getDerivative).
 */
package unnamed;

public final class CubicBezierEasing extends CurveInterpolator {

    public final double controlX1;
    public final double controlY1;
    public final double controlX2;
    public final double controlY2;

    public CubicBezierEasing(String str) {
        this.definition = str;
        // The string must have the form name(x1, y1, x2, y2), and each value is cut between
        // separators and trimmed. For example, ease(0.25, 0.1, 0.25, 1) gives x1=0.25, y1=0.1,
        // x2=0.25 and y2=1. Too few commas or no closing parenthesis makes substring throw, and a
        // non-number makes parseDouble throw NumberFormatException.
        int paramStartIndex = str.indexOf('(');
        int endIndex = str.indexOf(',', paramStartIndex);
        this.controlX1 = Double.parseDouble(str.substring(paramStartIndex + 1, endIndex).trim());
        int paramStartIndex1 = endIndex + 1;
        int endIndex1 = str.indexOf(',', paramStartIndex1);
        this.controlY1 = Double.parseDouble(str.substring(paramStartIndex1, endIndex1).trim());
        int paramStartIndex2 = endIndex1 + 1;
        int endIndex2 = str.indexOf(',', paramStartIndex2);
        this.controlX2 = Double.parseDouble(str.substring(paramStartIndex2, endIndex2).trim());
        int paramStartIndex3 = endIndex2 + 1;
        int endIndex3 = str.indexOf(')', paramStartIndex3);
        this.controlY2 = Double.parseDouble(str.substring(paramStartIndex3, endIndex3).trim());
    }

    @Override
    public final double getInterpolation(double d) {
        // Inputs are clamped without searching: x at or below 0 gives 0, and x at or above 1 gives
        // 1.
        if (d <= 0.0d) {
            return 0.0d;
        }
        if (d >= 1.0d) {
            return 1.0d;
        }
        double step = 0.5d;
        double mid = 0.5d;
        // step halves on each pass, moving mid toward the t where bezierX equals d; this needs
        // bezierX to rise with t. It goes 0.25, 0.125 and on down to 0.0078125 in six passes, then
        // stops because it is below 0.01.
        while (step > 0.01d) {
            double currentX = bezierX(mid);
            step *= 0.5d;
            if (currentX < d) {
                mid += step;
            } else {
                mid -= step;
            }
        }
        // The final bracket is t0=mid-step to t1=mid+step, and y is interpolated linearly by where
        // d falls between their x values.
        double t0 = mid - step;
        double x0 = bezierX(t0);
        double t1 = mid + step;
        double x1 = bezierX(t1);
        double y0 = bezierY(t0);
        return (((d - x0) * (bezierY(t1) - y0)) / (x1 - x0)) + y0;
    }

    @Override
    public final double getDerivative(double d) {
        double step = 0.5d;
        double mid = 0.5d;
        // This search is finer, stopping once step is at most 0.0001, which takes 13 passes. It
        // returns the secant slope over the bracket, and unlike getInterpolation it does not clamp
        // d.
        while (step > 0.0001d) {
            double currentX = bezierX(mid);
            step *= 0.5d;
            if (currentX < d) {
                mid += step;
            } else {
                mid -= step;
            }
        }
        double t0 = mid - step;
        double x0 = bezierX(t0);
        double t1 = mid + step;
        double x1 = bezierX(t1);
        return (bezierY(t1) - bezierY(t0)) / (x1 - x0);
    }

    public final double bezierX(double d) {
        double oneMinusT = 1.0d - d;
        // Bezier x with endpoints 0 and 1: 3(1-t)^2 t x1 + 3(1-t) t^2 x2 + t^3. With t=0.5 and
        // x1=x2=0.25 this gives 0.09375+0.09375+0.125=0.3125.
        return (controlX1 * (3.0d * oneMinusT * oneMinusT * d)) + (controlX2 * (3.0d * oneMinusT * d * d)) + (d * d * d);
    }

    public final double bezierY(double d) {
        double oneMinusT = 1.0d - d;
        // The same polynomial, using the y control values.
        return (controlY1 * (3.0d * oneMinusT * oneMinusT * d)) + (controlY2 * (3.0d * oneMinusT * d * d)) + (d * d * d);
    }
}
