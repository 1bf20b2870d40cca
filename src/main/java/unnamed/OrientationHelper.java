package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * Orientation-specific layout calculations for a layout manager.
 */
public abstract class OrientationHelper {

    /**
     * MIN_VALUE marks startOffset as not yet recorded.
     */
    private static final int INVALID_SIZE = Integer.MIN_VALUE;

    public int startOffset = INVALID_SIZE;
    public final Rect tmpRect = new Rect();

    public final androidx.recyclerview.widget.i layoutManager;

    public OrientationHelper(androidx.recyclerview.widget.i layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Only orientations 0 and 1 are accepted. Anything else goes to Logger2.fail and, if that
     * returns, yields null.
     */
    public static OrientationHelper acquire(androidx.recyclerview.widget.i layoutManager, int layoutOrientation) {
        switch (layoutOrientation) {
            case 0:
                return new AxisOrientationHelper(layoutManager, 0);
            case 1:
                return new AxisOrientationHelper(layoutManager, 1);
        }
        Logger2.fail("invalid orientation");
        return null;
    }

    /**
     * Returns the difference between the current total space and the recorded one,
     * or 0 when nothing has been recorded yet.
     */
    public final int getTotalSpaceChange() {
        // If 1000 was recorded and the total space is now 1080, the result is 80.
        return INVALID_SIZE == startOffset ? 0 : getTotalSpace() - startOffset;
    }

    public abstract int getMode();

    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract int getTransformedEndWithDecoration(View view);

    public abstract int getTransformedStartWithDecoration(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getStartAfterPadding();

    public abstract int getEndAfterPadding();

    public abstract int getEnd();

    public abstract void offsetChildren(int amount);

    public abstract int getTotalSpace();

    public abstract int getEndPadding();

    public abstract int getModeInOther();
}
