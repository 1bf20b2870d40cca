/*
 * Provides layout measurements along one axis for a RecyclerView LayoutManager, with acquire
 * returning the horizontal or vertical implementation. Subclasses supply child positions, margins,
 * padding and total space, and startOffset records a total-space value so later changes can be
 * measured against it.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * Orientation-specific layout calculations for a layout manager.
 */
public abstract class OrientationHelper {

    private static final int INVALID_SIZE = Integer.MIN_VALUE;

    /**
     * startOffset holds INVALID_SIZE until a total-space value is stored.
     */
    public int startOffset = INVALID_SIZE;
    public final Rect tmpRect = new Rect();

    public final androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager;

    public OrientationHelper(androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Only 0 and 1 are accepted; any other orientation is reported to Logger2.fail and null is
     * returned.
     */
    public static OrientationHelper acquire(androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager, int layoutOrientation) {
        switch (layoutOrientation) {
            case 0:
                return new RecyclerViewAxisHelper(layoutManager, 0);
            case 1:
                return new RecyclerViewAxisHelper(layoutManager, 1);
        }
        Logger2.fail("invalid orientation");
        return null;
    }

    /**
     * Returns the difference between the current total space and the recorded one,
     * or 0 when nothing has been recorded yet.
     */
    public final int getTotalSpaceChange() {
        // For example, with startOffset 1000 and a current total space of 1200, the method returns
        // 200.
        return INVALID_SIZE == startOffset ? 0 : getTotalSpace() - startOffset;
    }

    public abstract int getMode();

    public abstract int getStartAfterMargin(View view);

    public abstract int getEndAfterMargin(View view);

    public abstract int getChildEnd(View view);

    public abstract int getChildStart(View view);

    public abstract int getMeasurementWithMargins(View view);

    public abstract int getMeasurementWithEndMargin(View view);

    public abstract int getStartPadding();

    public abstract int getContainerSizeWithoutEndPadding();

    public abstract int getContainerSize();

    public abstract void offsetChildren(int amount);

    public abstract int getTotalSpace();

    public abstract int getEndPadding();

    public abstract int getOppositeMode();
}
