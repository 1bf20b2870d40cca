/*
 * Constraint layout params that also carry a view transform: alpha, elevation, rotation, scale,
 * pivot and translation. The attribute constructor reads these from the ConstraintSet styleable
 * and overwrites only the attributes present in the XML. The no-arg constructor keeps the field
 * defaults.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.R;

public final class WidgetTransform extends ConstraintParams {
    /**
     * The defaults form an identity transform: alpha and scale are 1, and every offset, angle and
     * pivot is 0.
     */
    public float alpha = 1;
    public boolean applyElevation = false;
    public float elevation = 0;
    public float rotation = 0;
    public float rotationX = 0;
    public float rotationY = 0;
    public float scaleX = 1;
    public float scaleY = 1;
    public float pivotX = 0;
    public float pivotY = 0;
    public float translationX = 0;
    public float translationY = 0;
    public float translationZ = 0;

    public WidgetTransform(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.ConstraintSet);
        // getIndexCount counts only the attributes actually set, so a missing attribute never
        // reaches the loop and keeps its default.
        int mCount = a.getIndexCount();

        for (int i = 0; i < mCount; i++) {
            int attr = a.getIndex(i);

            if (attr == R.styleable.ConstraintSet_android_alpha) {
                alpha = a.getFloat(attr, alpha);
            } else if (attr == R.styleable.ConstraintSet_android_elevation
                    && Build.VERSION.SDK_INT >= 21) {
                // getDimension converts units to pixels; for example 4dp at density 2.0 becomes
                // 8.0. applyElevation records that elevation was given, which a value of 0 alone
                // could not show.
                elevation = a.getDimension(attr, elevation);
                applyElevation = true;
            } else if (attr == R.styleable.ConstraintSet_android_rotationX) {
                rotationX = a.getFloat(attr, rotationX);
            } else if (attr == R.styleable.ConstraintSet_android_rotationY) {
                rotationY = a.getFloat(attr, rotationY);
            } else if (attr == R.styleable.ConstraintSet_android_rotation) {
                rotation = a.getFloat(attr, rotation);
            } else if (attr == R.styleable.ConstraintSet_android_scaleX) {
                scaleX = a.getFloat(attr, scaleX);
            } else if (attr == R.styleable.ConstraintSet_android_scaleY) {
                scaleY = a.getFloat(attr, scaleY);
            } else if (attr == R.styleable.ConstraintSet_android_transformPivotX) {
                // Pivots are dimensions, so they are stored in pixels like the translations.
                pivotX = a.getDimension(attr, pivotX);
            } else if (attr == R.styleable.ConstraintSet_android_transformPivotY) {
                pivotY = a.getDimension(attr, pivotY);
            } else if (attr == R.styleable.ConstraintSet_android_translationX) {
                translationX = a.getDimension(attr, translationX);
            } else if (attr == R.styleable.ConstraintSet_android_translationY) {
                translationY = a.getDimension(attr, translationY);
            } else if (attr == R.styleable.ConstraintSet_android_translationZ
                    && Build.VERSION.SDK_INT >= 21) {
                translationZ = a.getDimension(attr, translationZ);
            }
        }
        // The TypedArray is recycled only after all reads, and must not be used afterwards.
        a.recycle();
    }

    public WidgetTransform() {
        super();
    }

}
