/*
 * Keyframe track: stores points as a time in integer milliseconds and a float value, then builds a
 * curve.
 */
package unnamed;

import android.view.View;

import java.text.DecimalFormat;
import java.util.Arrays;

public abstract class SplineSet {

    public String mType;
    /**
     * Parallel arrays; only the first mCount entries are valid.
     */
    public int[] mTimePoints = new int[10];
    public float[] mValues = new float[10];
    public int mCount;
    public WcbApiFactory mCurveFit;

    /**
     * Needs setup() to have run with at least one point; before that mCurveFit is null.
     */
    public final float getValue(float t) {
        return (float) mCurveFit.evaluate(t);
    }

    public void addPoint(int timeMs, float value) {
        // Doubles both arrays together when full, so indices stay paired: the 11th point grows
        // them from 10 to 20.
        if (mTimePoints.length < mCount + 1) {
            mTimePoints = Arrays.copyOf(mTimePoints, mTimePoints.length * 2);
            mValues = Arrays.copyOf(mValues, mValues.length * 2);
        }
        mTimePoints[mCount] = timeMs;
        mValues[mCount] = value;
        mCount++;
    }

    public void setup(int curveType) {
        // With no points, setup leaves mCurveFit unset.
        if (this.mCount == 0)
            return;
        int[] times = this.mTimePoints;
        float[] values = this.mValues;
        // iterative quicksort by time, keeping values paired with their times
        int[] stack = new int[times.length + 10];
        int pos = 0;
        // Ranges are pushed as pairs (end, then start) and popped in reverse order.
        stack[pos++] = this.mCount - 1;
        stack[pos++] = 0;
        int piv = 0;
        while (pos > 0) {
            int start = stack[--pos];
            int end = stack[--pos];
            if (start < end) {
                int pivTime = times[end];
                int i = start;
                for (int j = start; j < end; j++) {
                    // Lomuto partition around the last element; each time swap is mirrored in the
                    // values array.
                    if (times[j] <= pivTime) {
                        piv = times[i];
                        times[i] = times[j];
                        times[j] = piv;
                        float tmpValue = values[i];
                        values[i] = values[j];
                        values[j] = tmpValue;
                        i++;
                    }
                }
                piv = times[i];
                times[i] = times[end];
                times[end] = piv;
                float tmpValue = values[i];
                values[i] = values[end];
                values[end] = tmpValue;
                stack[pos++] = i - 1;
                stack[pos++] = start;
                stack[pos++] = end;
                stack[pos++] = i + 1;
            }
        }
        // Counts distinct times in the sorted array. The sort is not stable, so among equal times
        // the first value after sorting is kept, which is not necessarily the first one added.
        int count = 1;
        for (int i = 1; i < this.mCount; i ++) {
            if (mTimePoints[i - 1] != mTimePoints[i])
                count++;
        }
        double time[] = new double[count];
        double value[][] = new double[count][1];
        int k = 0;
        for (int i = 0; i < this.mCount; i ++) {
            if (i > 0 && mTimePoints[i] == mTimePoints[i - 1])
                continue;
            // Times are scaled by 0.01. Example: points (200,1), (100,0) and (100,5) sort to times
            // 100, 100 and 200, giving curve times 1.0 and 2.0.
            time[k] = mTimePoints[i] * 0.01;
            value[k][0] = mValues[i];
            k ++;
        }
        this.mCurveFit = WcbApiFactory.create(curveType, time, value);
    }

    public abstract void setProperty(View view, float t);

    @Override
    public final String toString() {
        String str = this.mType;
        DecimalFormat df = new DecimalFormat("##.##");
        for (int i = 0; i < this.mCount; i ++) {
            str = StringConcat.builder(str, "[")
                    .append(this.mTimePoints[i])
                    .append(" , ")
                    .append(df.format(this.mValues[i]))
                    .append("] ").toString();
        }
        return str;
    }

}
