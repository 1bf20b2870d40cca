/*
 * A curve that keeps one fixed vector no matter what time it is asked about. Every position query
 * returns the stored values, and every slope query returns zero. Its only time point is the one
 * given at construction.
 */
package unnamed;

public final class CurveConstant extends WcbApiFactory {
    public final double value;
    public final double[] values;

    public CurveConstant(double t, double[] v) {
        this.value = t;
        this.values = v;
    }

    @Override
    public final void getPos(double t, float[] v) {
        // Narrows each stored value to float; v needs at least values.length slots or the loop
        // runs past its end.
        int i = 0;
        while (true) {
            double[] dArr = this.values;
            if (i < dArr.length) {
                v[i] = (float) dArr[i];
                i++;
            } else {
                return;
            }
        }
    }

    @Override
    public final void getPos(double t, double[] v) {
        double[] dArr = this.values;
        // The destination needs room for values.length entries; any slots beyond that are left
        // untouched.
        System.arraycopy(dArr, 0, v, 0, dArr.length);
    }

    @Override
    public final double getPos(double t) {
        // Only the first component is returned, so values must not be empty.
        return this.values[0];
    }

    @Override
    public final void getSlope(double t, double[] v) {
        // Zeroes exactly values.length slots of v, since a constant has no slope.
        int i = 0;
        while (true) {
            double[] dArr = this.values;
            if (i < dArr.length) {
                v[i] = 0.0d;
                i++;
            } else {
                return;
            }
        }
    }

    @Override
    public final double getSlope(double t) {
        return 0.0d;
    }

    @Override
    public final double[] getTimePoints() {
        return new double[]{this.value};
    }
}
