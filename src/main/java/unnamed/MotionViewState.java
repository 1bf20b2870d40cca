/*
 * Holds one keyframe of a view's motion: its position along the path, bounds, path rotation,
 * easing curve, curve-fit mode, visibility and custom attributes. setupFrom fills the settings
 * from a LayoutState, compareTo orders keyframes by position, and the point helpers take x, y,
 * width and height from values tagged with codes 1 to 4.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Set;

public final class MotionViewState implements Comparable {
    /**
     * Codes 1 to 4 used in the switches below match the indices of x, y, width and height in this
     * array.
     */
    public static final String[] PROPERTY_NAMES;

    static {
        PROPERTY_NAMES = new String[]{"position", "x", "y", "width", "height", "pathRotate"};
    }

    public double[] mValues;
    public double[] mValuesScratch;
    public final LinkedHashMap customAttributes;
    public int curveFit;
    public float height;
    public CurveInterpolator interpolator;
    public float left;
    public float pathRotate;
    public float position;
    public float width;
    public float x;
    public float y;
    public int visibility = 0;

    public MotionViewState() {
        // Starts as NaN, which floatsDiffer treats as equal only to another NaN.
        this.pathRotate = Float.NaN;
        this.curveFit = -1;
        this.customAttributes = new LinkedHashMap<>();
        this.mValues = new double[18];
        this.mValuesScratch = new double[18];
    }

    /**
     * Compares with a 1e-6 tolerance: 1.0 and 1.0000005 do not differ, while NaN and any number
     * do.
     */
    public static boolean floatsDiffer(float a, float b) {
        if (!Float.isNaN(a) && !Float.isNaN(b)) {
            return Math.abs(a - b) > 1.0E-6f;
        }
        return Float.isNaN(a) != Float.isNaN(b);
    }

    public static void interpolatePosition(float position, float view, float[] positionData, int[] whichValues, double[] readValues, double[] dtValues) {
        float x = 0.0F;
        float width = 0.0F;
        float y = 0.0F;
        float height = 0.0F;

        // Values with codes outside 1 to 4 are ignored, and dimensions with no value stay 0.
        for (int counter = 0; counter < whichValues.length; ++counter) {
            float value = (float) readValues[counter];

            double dt = dtValues[counter];
            int whichValue = whichValues[counter];

            switch (whichValue) {
                case 1:
                    x = value;
                    break;

                case 2:
                    y = value;
                    break;

                case 3:
                    width = value;
                    break;

                case 4:
                    height = value;
                    break;
            }
        }

        float left = x - 0.0F * width / 2.0F;
        float top = y - 0.0F * height / 2.0F;
        // With the zero terms gone this is left + width * position: x 10, width 20, position 0.5
        // gives 20. The second coordinate is top + height * view.
        positionData[0] = (width * 1.0F + left) * position + (1.0F - position) * left + 0.0F;
        positionData[1] = (height * 1.0F + top) * view + (1.0F - view) * top + 0.0F;
    }

    public final void setupFrom(LayoutState controller) {
        this.interpolator = CurveInterpolator.fromEasing(controller.constraints.easing);
        this.curveFit = controller.constraints.curveFit;
        this.pathRotate = controller.constraints.pathRotate;
        this.visibility = controller.constraints.visibility;

        for (String name : (Set<String>) controller.extras.keySet()) {
            CustomAttribute attribute = (CustomAttribute) controller.extras.get(name);
            // Attributes of type 5 are left out of customAttributes.
            if (attribute.type != 5) {
                this.customAttributes.put(name, attribute);
            }
        }
    }

    public final void getCenter(int[] mask, double[] values, float[] point, int offset) {
        float x = this.x;
        float y = this.y;
        float mWidth = this.width;
        float mHeight = this.height;

        // mScaleX carries y and mScaleY carries width from here on, each replaced by a matching
        // tagged value.
        float mScaleX = y;

        float mScaleY;
        int size = 0;
        int length = mask.length;

        for (mScaleY = mWidth; size < length; ++size) {
            float e = (float) values[size];

            switch (mask[size]) {
                case 1:
                    x = e;
                    break;

                case 2:
                    mScaleX = e;
                    break;

                case 3:
                    mScaleY = e;
                    break;

                case 4:
                    mHeight = e;
                    break;

                default:
                    break;
            }
        }

        // The result is the center: x 10, width 20, y 0, height 4 gives the point 20, 2 at offset
        // and offset + 1.
        point[offset] = x + mScaleY / 2.0F + 0;
        point[offset + 1] = mScaleX + mHeight / 2.0F + 0;
    }

    @Override
    public final int compareTo(Object o) {
        // Orders by position only; a non-MotionViewState argument throws ClassCastException.
        MotionViewState other = (MotionViewState) o;
        return Float.compare(this.position, other.position);
    }
}
