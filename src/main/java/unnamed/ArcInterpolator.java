/*
 * Moves a point from (fromX, fromY) to (toX, toY) over the span start..end. It follows a quarter
 * ellipse at constant speed, or a straight line when orientation is 3 or either extent is under
 * 0.001. The constructor builds an arc-length table and inverts it into lookup, so
 * computeSinCos(t) turns elapsed time into an angle that advances evenly along the curve. getAngle
 * reads the sinValue and cosValue set by that call, so computeSinCos must run first. interpolateX
 * and interpolateY serve the linear mode, the only mode that sets startX through endY.
 */
package unnamed;

import java.util.Arrays;

// Quarter-ellipse arc between two points, sampled by arc length; falls back to a straight line.
public final class ArcInterpolator {
    /**
     * Static, so every instance shares it: each arc constructor overwrites it with cumulative
     * lengths for 0 to 90 degrees, then normalizes them before building its own lookup.
     */
    public static final double[] arcLengths = new double[91];

    public final double start, invRange, originX, originY;
    public final double scale;
    public final double end;
    public double startX;
    public double startY;
    public final boolean isReversed;
    public final double totalLength;
    public double endX;
    public double endY;
    public double[] lookup;
    public double scaleY;
    public double cosValue;
    public double sinValue;
    public boolean isLinear;
    public double scaleX;

    public ArcInterpolator(int orientation, double start, double end, double fromX, double fromY, double toX, double toY) {
        isReversed = orientation == 1;
        this.start = start;
        this.end = end;
        // A zero span, with end equal to start, makes this infinite.
        this.invRange = 1 / (end - start);
        if (3 == orientation) {
            this.isLinear = true;
        }
        double rangeX = toX - fromX;
        double rangeY = toY - fromY;
        if (!(isLinear = isLinear || Math.abs(rangeX) < 0.001 || Math.abs(rangeY) < 0.001)) {
            // 101 entries map arc-length fractions 0, 0.01, ... 1 to angle fractions.
            this.lookup = new double[101];

            double[] lengths = arcLengths;
            final double[] arr = lookup;

            double dx = rangeX;
            double dy = rangeY;
            // Orientation 1 mirrors the arc: the x extent flips sign and the ellipse is anchored
            // at toX and fromY instead of fromX and toY.
            this.scaleX = dx * (isReversed ? -1 : 1);
            this.scaleY = dy * (isReversed ? 1 : -1);
            this.originX = isReversed ? toX : fromX;
            this.originY = isReversed ? fromY : toY;
            final double normalizedY = fromY - toY;

            double lastVx = 0;
            double lastVy = 0;
            double accumulatedLength = 0;

            // Cumulative arc length at each degree of the quarter ellipse
            for (int n = 0; n < lengths.length; ++n) {
                final double angle = Math.toRadians(n * 90.0 / 90.0);
                final double sinVal = Math.sin(angle), cosVal = Math.cos(angle);
                final double vx = dx * sinVal;
                final double vy = normalizedY * cosVal;
                if (n > 0) {
                    final double ddX = vx - lastVx;
                    final double ddY = vy - lastVy;

                    // The chord between successive one-degree samples approximates that stretch of
                    // arc.
                    accumulatedLength += Math.hypot(ddX, ddY);
                    lengths[n] = accumulatedLength;
                }
                lastVy = vy;
                lastVx = vx;
            }
            this.totalLength = accumulatedLength;
            // Dividing by the total makes the table rise from 0 to exactly 1, sorted for the
            // binary search below.
            for (int n = 0; n < lengths.length; ++n) {
                lengths[n] /= accumulatedLength;
            }

            // Invert the table: evenly spaced arc-length fractions to angle fractions
            for (int n = 0; n < arr.length; ++n) {
                double index = n;
                double val = index / (arr.length - 1);
                int insertionPoint = Arrays.binarySearch(lengths, val);
                if (insertionPoint >= 0) {
                    arr[n] = insertionPoint / (double) (lengths.length - 1);
                } else if (insertionPoint == -1) {
                    arr[n] = 0;
                } else {
                    // A miss returns -(insertion point)-1, so -result-2 is the last degree below
                    // val. For example, if lengths[44] is 0.49 and lengths[45] is 0.51, val 0.5
                    // gives 44.5, stored as 44.5/90.
                    insertionPoint = -insertionPoint - 2;
                    double v0 = lengths[insertionPoint];
                    double v1 = lengths[insertionPoint + 1];
                    index = insertionPoint;
                    index += (val - v0) / (v1 - v0);
                    arr[n] = index / (lengths.length - 1);
                }
            }
            // Speed in length per unit time: a length of 10 over a span of 2 gives 5.
            this.scale = totalLength * invRange;
        } else {
            // linear
            this.isLinear = true;
            this.startX = fromX;
            this.startY = fromY;
            this.endX = toX;
            this.endY = toY;
            this.totalLength = Math.hypot(rangeY, rangeX);
            this.scale = totalLength * invRange;
            // In linear mode originX and originY hold the velocity per unit time rather than a
            // point.
            this.originX = rangeX / (end - start);
            this.originY = rangeY / (end - start);
        }
    }

    public final double getAngle() {
        // (scaleX·cos, -scaleY·sin) is the tangent direction at the current angle. Rescaling it to
        // length scale and taking x gives the x component of a velocity whose magnitude is scale.
        final double x = scaleX * cosValue;
        final double y = -scaleY * sinValue;

        final double length = this.scale / Math.hypot(x, y);

        double angle = isReversed ? -x * length : x * length;

        return angle;
    }

    public final double interpolateX(double t) {
        final double val = (t - start) * invRange;
        return val * (endX - startX) + startX;
    }

    public final double interpolateY(double t) {
        final double val = (t - start) * invRange;
        return val * (endY - startY) + startY;
    }

    public final void computeSinCos(double t) {
        // Reversed arcs count time back from end, so the angle runs from π/2 down.
        final double absTime = isReversed ? end - t : t - start;
        // num is the elapsed fraction of the span, clamped to 0 and 1. For example, start 0, end 2
        // and t 0.5 give 0.25, position 25, and exactly lookup[25].
        final double num = absTime * invRange;
        double value = 0;
        if (!(num <= 0)) {
            value = 1;
            if (!(num >= 1)) {
                final double[] arc = lookup;
                final double position = (arc.length - 1) * num;
                final int index = (int) (position);
                final double remainder = position - index;
                value = arc[index] + (arc[index + 1] - arc[index]) * remainder;
            }
        }
        final double normalizedVal = value * (Math.PI / 2);
        this.sinValue = Math.sin(normalizedVal);
        this.cosValue = Math.cos(normalizedVal);
    }
}
