/*
 * Fits a curve through custom attribute values keyed by position and applies it to a view. setup
 * turns each key into a time and each point's values into a row of the curve data. setProperty
 * evaluates the curve at a time and hands the result to the first point to apply. setup must run
 * before setProperty, and the values array is shared scratch space for both.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

public final class SplineCustomAttribute extends SplineSet {
  public final SparseArray points;
  public float[] values;

  public SplineCustomAttribute(String keyData, SparseArray values) {
    // keyData 至少需要包含一个逗号
    String[] str = keyData.split(",");
    String ss = str[1];
    this.points = values;
  }

  @Override
  public final void addPoint(int position, float value) {
    throw new RuntimeException("don't call for custom attribute call setPoint(pos, ConstraintAttribute)");
  }

  @Override
  public final void setup(int curveType) {
    SparseArray values = this.points;
    int p;
    int count = values.size();
    // The component count comes from the first point and is used for every row. setup therefore
    // needs at least one point.
    p = ((AttributeValue) values.valueAt(0)).valueCount();
    double[] time = new double[count];
    this.values = new float[p];
    double[][] array = new double[count][p];

    for (int i = 0; i < count; ++i) {
      int keyPos = values.keyAt(i);
      AttributeValue attribute = ((AttributeValue) values.valueAt(i));
      double t = (double) keyPos;
      Double.isNaN(t);
      // Positions are scaled by 0.01, so key 50 becomes time 0.5.
      time[i] = t * 0.01D;
      // Each point writes into the shared scratch array, which is then copied into its own row.
      attribute.fillValues(this.values);

      for (int j = 0; j < this.values.length; ++j) {
        array[i][j] = this.values[j];
      }
    }

    this.mCurveFit = ApiClientHolder.createCurveFit(curveType, time , array);
  }

  @Override
  public final void setProperty(View view, float t) {
    // The evaluation overwrites the scratch array, which the first point then applies to the view.
    this.mCurveFit.evaluate(t, this.values);
    ((AttributeValue) this.points.valueAt(0)).applyTo(view, this.values);
  }
}
