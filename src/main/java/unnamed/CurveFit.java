/*
 * Evaluates a curve over a parameter in one of two ways: as a chain of arc or linear segments
 * (type 0), or as piecewise-linear interpolation between sampled points (type 1). The constructor
 * used fixes mType, and every getPos and getSlope overload switches on it to cast segments to
 * ArcInterpolator[] or double[][]. Arc curves clamp the parameter to the first segment's start and
 * the last segment's end, then use the first segment whose end is at or past it. Sampled curves
 * locate the pair of timePoints that brackets the parameter. Position and slope can be read for
 * the first coordinate alone or written into a caller-supplied array.
 */
package unnamed;

public final class CurveFit extends CurveFitBase {
    /**
     * 0 means arc segments and 1 means sampled points; any value other than 0 takes the
     * sampled-point path.
     */
    public final int mType;
    /**
     * For type 0, an ArcInterpolator[] with one entry per gap between consecutive timePoints. For
     * type 1, the double[][] points array itself, with one row per time point.
     */
    public final Object[] segments;
    /**
     * Knot times, which the bracketing searches assume are ascending; the array is stored without
     * copying.
     */
    public final double[] timePoints;

    /**
     * Returns only the first coordinate. For arc segments this is the linear x value or originX +
     * scaleX * sinValue after computeSinCos. For sampled points it blends the bracketing rows:
     * with ts [0, 1, 3] and first coordinates [0, 10, 30], d = 2 gives fraction 0.5 and result 20.
     */
    @Override
    public final double getPos(double d) {
        int type = this.mType;
        Object[] data = this.segments;
        switch (type) {
            case 0: {
                ArcInterpolator[] arcInterpolatorArr = (ArcInterpolator[]) data;
                double d2 = arcInterpolatorArr[0].start;
                // After clamping, d3 stays NaN only if no segment end reaches the clamped value.
                if (d < d2) {
                    d = d2;
                } else if (d > arcInterpolatorArr[arcInterpolatorArr.length - 1].end) {
                    d = arcInterpolatorArr[arcInterpolatorArr.length - 1].end;
                }
                double d3 = Double.NaN;
                int indexInTab = 0;
                while (indexInTab < arcInterpolatorArr.length) {
                    if (d <= arcInterpolatorArr[indexInTab].end) {
                        if (arcInterpolatorArr[indexInTab].isLinear) {
                            d3 = arcInterpolatorArr[indexInTab].interpolateX(d);
                        } else {
                            arcInterpolatorArr[indexInTab].computeSinCos(d);
                            d3 = arcInterpolatorArr[indexInTab].originX + (arcInterpolatorArr[indexInTab].scaleX * arcInterpolatorArr[indexInTab].sinValue);
                        }
                        break;
                    }
                    indexInTab++;
                }
                return d3;
            }
            default: {
                double[][] pos = (double[][]) data;
                double[] ts = this.timePoints;
                // At or before the first knot, and at or after the last, the end rows are returned
                // unchanged, so the sampled curve holds flat outside its range.
                if (d <= ts[0]) {
                    return pos[0][0];
                }
                int last = ts.length - 1;
                if (d >= ts[last]) {
                    return pos[last][0];
                }
                for (int i2 = 0; i2 < last; i2++) {
                    double t0 = ts[i2];
                    // A parameter exactly on a knot returns that knot's value without blending.
                    if (d == t0) {
                        return pos[i2][0];
                    }
                    double t1 = ts[i2 + 1];
                    if (d < t1) {
                        double fraction = (d - t0) / (t1 - t0);
                        return pos[i2 + 1][0] * fraction + (1.0d - fraction) * pos[i2][0];
                    }
                }
                return 0.0d;
            }
        }
    }

    /**
     * Writes the position as floats. Arc segments write two values, x from the sine term and y
     * from the cosine term. Sampled points write every dimension of the bracketing rows, so out
     * needs at least that many slots. Values are computed in double and narrowed when stored.
     */
    @Override
    public final void getPos(double d, float[] out) {
        int type = this.mType;
        Object[] data = this.segments;
        switch (type) {
            case 0:
                ArcInterpolator[] arcInterpolatorArr = (ArcInterpolator[]) data;
                double d2 = arcInterpolatorArr[0].start;
                if (d < d2) {
                    d = d2;
                } else if (d > arcInterpolatorArr[arcInterpolatorArr.length - 1].end) {
                    d = arcInterpolatorArr[arcInterpolatorArr.length - 1].end;
                }
                int i2 = 0;
                while (i2 < arcInterpolatorArr.length) {
                    if (d <= arcInterpolatorArr[i2].end) {
                        if (arcInterpolatorArr[i2].isLinear) {
                            out[0] = (float) arcInterpolatorArr[i2].interpolateX(d);
                            out[1] = (float) arcInterpolatorArr[i2].interpolateY(d);
                        } else {
                            arcInterpolatorArr[i2].computeSinCos(d);
                            out[0] = (float) (arcInterpolatorArr[i2].originX + (arcInterpolatorArr[i2].scaleX * arcInterpolatorArr[i2].sinValue));
                            out[1] = (float) (arcInterpolatorArr[i2].originY + (arcInterpolatorArr[i2].scaleY * arcInterpolatorArr[i2].cosValue));
                        }
                        break;
                    }
                    i2++;
                }
                return;
            default:
                double[][] pos = (double[][]) data;
                double[] ts = this.timePoints;
                int i3 = 0;
                // The width of the first row sets how many coordinates are written.
                int i4 = pos[0].length;
                if (d <= ts[0]) {
                    while (i3 < i4) {
                        out[i3] = (float) pos[0][i3];
                        i3++;
                    }
                    return;
                } else if (d >= ts[ts.length - 1]) {
                    while (i3 < i4) {
                        out[i3] = (float) pos[ts.length - 1][i3];
                        i3++;
                    }
                    return;
                } else {
                    while (i3 < ts.length - 1) {
                        if (d == ts[i3]) {
                            int i5 = 0;
                            while (i5 < i4) {
                                out[i5] = (float) pos[i3][i5];
                                i5++;
                            }
                        }
                        // Here d lies in [ts[i3], ts[i3 + 1]), and each coordinate is blended with
                        // the same fraction d5. For example, halfway between rows [0, 4] and [10,
                        // 8] gives [5, 6].
                        if (d < ts[i3 + 1]) {
                            double d3 = ts[i3];
                            double d4 = ts[i3 + 1];
                            double d5 = (d - d3) / (d4 - d3);
                            for (int i6 = 0; i6 < i4; i6++) {
                                out[i6] = (float) (((1.0d - d5) * pos[i3][i6]) + (pos[i3 + 1][i6] * d5));
                            }
                            return;
                        }
                        i3++;
                    }
                    return;
                }
        }
    }

    /**
     * Uses the same lookup as the float overload but stores full double precision.
     */
    @Override
    public final void getPos(double d, double[] out) {
        int type = this.mType;
        Object[] data = this.segments;
        switch (type) {
            case 0:
                ArcInterpolator[] arcInterpolatorArr = (ArcInterpolator[]) data;
                double d2 = arcInterpolatorArr[0].start;
                if (d < d2) {
                    d = d2;
                } else if (d > arcInterpolatorArr[arcInterpolatorArr.length - 1].end) {
                    d = arcInterpolatorArr[arcInterpolatorArr.length - 1].end;
                }
                int i2 = 0;
                while (i2 < arcInterpolatorArr.length) {
                    if (d <= arcInterpolatorArr[i2].end) {
                        if (arcInterpolatorArr[i2].isLinear) {
                            out[0] = arcInterpolatorArr[i2].interpolateX(d);
                            out[1] = arcInterpolatorArr[i2].interpolateY(d);
                        } else {
                            arcInterpolatorArr[i2].computeSinCos(d);
                            out[0] = arcInterpolatorArr[i2].originX + (arcInterpolatorArr[i2].scaleX * arcInterpolatorArr[i2].sinValue);
                            out[1] = arcInterpolatorArr[i2].originY + (arcInterpolatorArr[i2].scaleY * arcInterpolatorArr[i2].cosValue);
                        }
                        break;
                    }
                    i2++;
                }
                return;
            default:
                double[][] pos = (double[][]) data;
                double[] ts = this.timePoints;
                int i3 = 0;
                int i4 = pos[0].length;
                if (d <= ts[0]) {
                    while (i3 < i4) {
                        out[i3] = pos[0][i3];
                        i3++;
                    }
                    return;
                } else if (d >= ts[ts.length - 1]) {
                    while (i3 < i4) {
                        out[i3] = pos[ts.length - 1][i3];
                        i3++;
                    }
                    return;
                } else {
                    while (i3 < ts.length - 1) {
                        if (d == ts[i3]) {
                            int i5 = 0;
                            while (i5 < i4) {
                                out[i5] = pos[i3][i5];
                                i5++;
                            }
                        }
                        if (d < ts[i3 + 1]) {
                            double d3 = ts[i3];
                            double d4 = ts[i3 + 1];
                            double d5 = (d - d3) / (d4 - d3);
                            for (int i6 = 0; i6 < i4; i6++) {
                                out[i6] = ((1.0d - d5) * pos[i3][i6]) + (pos[i3 + 1][i6] * d5);
                            }
                            return;
                        }
                        i3++;
                    }
                    return;
                }
        }
    }

    /**
     * Returns the slope of the first coordinate. For sampled points it is the rise over run of the
     * bracketing segment; a d exactly on an interior knot uses the segment ending there. With ts
     * [0, 1, 3] and values [0, 10, 30], d = 1 gives 10 / 1 = 10 and d = 1.5 gives 20 / 2 = 10. For
     * arcs, a linear segment yields originX and a curved one yields getAngle after computeSinCos.
     */
    @Override
    public final double getSlope(double d) {
        int type = this.mType;
        Object[] data = this.segments;
        switch (type) {
            case 0:
                ArcInterpolator[] arcInterpolatorArr = (ArcInterpolator[]) data;
                double d2 = arcInterpolatorArr[0].start;
                if (d < d2) {
                    d = d2;
                }
                if (d > arcInterpolatorArr[arcInterpolatorArr.length - 1].end) {
                    d = arcInterpolatorArr[arcInterpolatorArr.length - 1].end;
                }
                int i2 = 0;
                double d3 = Double.NaN;
                while (i2 < arcInterpolatorArr.length) {
                    if (d <= arcInterpolatorArr[i2].end) {
                        if (arcInterpolatorArr[i2].isLinear) {
                            d3 = arcInterpolatorArr[i2].originX;
                        } else {
                            arcInterpolatorArr[i2].computeSinCos(d);
                            d3 = arcInterpolatorArr[i2].getAngle();
                        }
                        break;
                    }
                    i2++;
                }
                return d3;
            default:
                double[] ts = this.timePoints;
                int length = ts.length;
                double[][] pos = (double[][]) data;
                // Unlike getPos, out-of-range d is clamped to the end knots, so the slope outside
                // the range is that of the first or last segment.
                if (d < ts[0]) {
                    d = ts[0];
                } else if (d >= ts[length - 1]) {
                    d = ts[length - 1];
                }
                for (int i3 = 0; i3 < length - 1; i3++) {
                    if (d <= ts[i3 + 1]) {
                        double d4 = ts[i3];
                        return (pos[i3 + 1][0] - pos[i3][0]) / (ts[i3 + 1] - d4);
                    }
                }
                return 0.0d;
        }
    }

    /**
     * Writes two values for arcs and one value per dimension for sampled points. For a curved arc
     * segment, out[0] is getAngle and out[1] is the y component of the tangent (scaleX * cos,
     * -scaleY * sin), rescaled to length scale and negated when isReversed.
     */
    @Override
    public final void getSlope(double d, double[] out) {
        int type = this.mType;
        Object[] data = this.segments;
        switch (type) {
            case 0:
                ArcInterpolator[] arcInterpolatorArr = (ArcInterpolator[]) data;
                double d2 = arcInterpolatorArr[0].start;
                if (d < d2) {
                    d = d2;
                } else if (d > arcInterpolatorArr[arcInterpolatorArr.length - 1].end) {
                    d = arcInterpolatorArr[arcInterpolatorArr.length - 1].end;
                }
                for (int i2 = 0; i2 < arcInterpolatorArr.length; i2++) {
                    if (d <= arcInterpolatorArr[i2].end) {
                        if (arcInterpolatorArr[i2].isLinear) {
                            out[0] = arcInterpolatorArr[i2].originX;
                            out[1] = arcInterpolatorArr[i2].originY;
                        } else {
                            arcInterpolatorArr[i2].computeSinCos(d);
                            out[0] = arcInterpolatorArr[i2].getAngle();
                            double d3 = arcInterpolatorArr[i2].scaleX * arcInterpolatorArr[i2].cosValue;
                            double d4 = -arcInterpolatorArr[i2].scaleY * arcInterpolatorArr[i2].sinValue;
                            // Dividing by the tangent length rescales it to length scale. For
                            // example, components (3, -4) with scale 10 give factor 2 and out[1] =
                            // -8, or 8 when reversed.
                            double d5 = arcInterpolatorArr[i2].scale / Math.hypot(d3, d4);
                            out[1] = arcInterpolatorArr[i2].isReversed ? d4 * (-d5) : d4 * d5;
                        }
                        break;
                    }
                }
                return;
            default:
                double[] ts = this.timePoints;
                int length = ts.length;
                double[][] pos = (double[][]) data;
                int length2 = pos[0].length;
                if (d < ts[0]) {
                    d = ts[0];
                } else if (d >= ts[length - 1]) {
                    d = ts[length - 1];
                }
                for (int i3 = 0; i3 < length - 1; i3++) {
                    if (d <= ts[i3 + 1]) {
                        // The run is computed once for the bracketing segment and shared by every
                        // dimension.
                        double d6 = ts[i3 + 1] - ts[i3];
                        for (int i4 = 0; i4 < length2; i4++) {
                            out[i4] = (pos[i3 + 1][i4] - pos[i3][i4]) / d6;
                        }
                        break;
                    }
                }
                return;
        }
    }

    /**
     * Returns the stored knot array itself for either type, so callers share it with this curve.
     */
    @Override
    public final double[] getTimePoints() {
        switch (this.mType) {
            default:
                return this.timePoints;
        }
    }

    /**
     * Builds one ArcInterpolator per gap between consecutive timePoints, using the first two
     * coordinates of the points at both ends of the gap. So points needs timePoints.length rows,
     * and arcModes needs at least one entry per gap. Mode 3 alternates a flip state that starts by
     * producing 2. A fixed mode 1 or 2 also sets the state that the next 3 flips from, so arcModes
     * [3, 3, 1, 3] give segment modes 2, 1, 1, 2.
     */
    public CurveFit(int[] arcModes, double[] timePoints, double[][] points) {
        this.mType = 0;
        this.timePoints = timePoints;
        this.segments = new ArcInterpolator[timePoints.length - 1];
        int i = 0;
        int flipMode = 1;
        int lastMode = 1;
        while (true) {
            ArcInterpolator[] arcInterpolatorArr = (ArcInterpolator[]) this.segments;
            if (i >= arcInterpolatorArr.length) {
                return;
            }
            int arcMode = arcModes[i];
            // arc mode 0 maps to segment mode 3, unknown modes repeat the previous segment's mode
            int mode = 3;
            if (arcMode == 1) {
                flipMode = 1;
                mode = 1;
            } else if (arcMode == 2) {
                flipMode = 2;
                mode = 2;
            } else if (arcMode == 3) {
                flipMode = flipMode == 1 ? 2 : 1;
                mode = flipMode;
            } else if (arcMode != 0) {
                mode = lastMode;
            }
            arcInterpolatorArr[i] = new ArcInterpolator(mode, timePoints[i], timePoints[i + 1], points[i][0], points[i][1], points[i + 1][0], points[i + 1][1]);
            i++;
            lastMode = mode;
        }
    }

    /**
     * Stores the knots and sample rows as given, for linear interpolation. The array overloads
     * take the width of the first row as the dimension of every row.
     */
    public CurveFit(double[] timePoints, double[][] points) {
        this.mType = 1;
        int length = timePoints.length;
        int dimensions = points[0].length;
        this.timePoints = timePoints;
        this.segments = points;
        if (dimensions > 2) {
            double previous = 0.0d;
            for (int i = 0; i < timePoints.length; i++) {
                double x = points[i][0];
                if (i > 0) {
                    Math.hypot(x - previous, x - previous);
                }
                previous = x;
            }
        }
    }
}
