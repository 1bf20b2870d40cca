/*
 * Maps OrientationHelper's axis-neutral queries onto a RecyclerView.LayoutManager for one axis.
 * Layout code can then measure children, read padding and sizes, and shift children without
 * branching on direction itself. Each method checks orientation and calls either the width, left
 * and right form or the height, top and bottom form of the same LayoutManager query. The child
 * start and end methods reuse the inherited tmpRect, which each call overwrites.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Orientation 0 works along the horizontal axis, any other value along the vertical axis.
public final class RecyclerViewAxisHelper extends OrientationHelper {

    /**
     * Every method compares this only with 0, so a value such as 2 or -1 behaves as vertical.
     */
    public final int orientation;

    public RecyclerViewAxisHelper(RecyclerView.LayoutManager layoutManager, int orientation) {
        super(layoutManager);

        this.orientation = orientation;
    }

    /**
     * Gives the end edge outside the end margin: decorated right plus right margin, so 300 + 8
     * gives 308. Vertically it uses decorated bottom plus bottom margin.
     */
    @Override
    public final int getEndAfterMargin(View view) {
        int decoratedRight;
        int rightMargin;
        int orientation = this.orientation;
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        switch (orientation) {
            case 0:
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                decoratedRight = layoutManager.getDecoratedRight(view);
                rightMargin = layoutParams.rightMargin;
                break;
            default:
                RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) view.getLayoutParams();
                decoratedRight = layoutManager.getDecoratedBottom(view);
                rightMargin = layoutParams2.bottomMargin;
                break;
        }
        return decoratedRight + rightMargin;
    }

    /**
     * Gives the full extent along the axis with both margins: decorated measured width plus left
     * and right margins, so 100 + 4 + 6 gives 110.
     */
    @Override
    public final int getMeasurementWithMargins(View view) {
        int measurement;
        int rightMargin;
        int orientation = this.orientation;
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        switch (orientation) {
            case 0:
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                measurement = layoutManager.getDecoratedMeasuredWidth(view) + layoutParams.leftMargin;
                rightMargin = layoutParams.rightMargin;
                break;
            default:
                RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) view.getLayoutParams();
                measurement = layoutManager.getDecoratedMeasuredHeight(view) + layoutParams2.topMargin;
                rightMargin = layoutParams2.bottomMargin;
                break;
        }
        return measurement + rightMargin;
    }

    /**
     * Measures the cross axis. With orientation 0 it adds decorated measured height plus top and
     * bottom margins, so 50 + 2 + 3 gives 55. Otherwise it uses width plus left and right margins.
     */
    @Override
    public final int getMeasurementWithEndMargin(View view) {
        int measurement;
        int bottomMargin;
        int orientation = this.orientation;
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        switch (orientation) {
            case 0:
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                measurement = layoutManager.getDecoratedMeasuredHeight(view) + layoutParams.topMargin;
                bottomMargin = layoutParams.bottomMargin;
                break;
            default:
                RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) view.getLayoutParams();
                measurement = layoutManager.getDecoratedMeasuredWidth(view) + layoutParams2.leftMargin;
                bottomMargin = layoutParams2.rightMargin;
                break;
        }
        return measurement + bottomMargin;
    }

    /**
     * Gives the start edge moved outward by the start margin: decorated left minus left margin, so
     * 20 - 8 gives 12. Vertically it uses decorated top minus top margin.
     */
    @Override
    public final int getStartAfterMargin(View view) {
        int decoratedLeft;
        int leftMargin;
        int orientation = this.orientation;
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        switch (orientation) {
            case 0:
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                decoratedLeft = layoutManager.getDecoratedLeft(view);
                leftMargin = layoutParams.leftMargin;
                break;
            default:
                RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) view.getLayoutParams();
                decoratedLeft = layoutManager.getDecoratedTop(view);
                leftMargin = layoutParams2.topMargin;
                break;
        }
        return decoratedLeft - leftMargin;
    }

    /**
     * Full width or height of the layout manager, with padding included.
     */
    @Override
    public final int getContainerSize() {
        int orientation = this.orientation;
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        switch (orientation) {
            case 0:
                return layoutManager.getWidth();
            default:
                return layoutManager.getHeight();
        }
    }

    /**
     * Position of the inner end edge: width 400 with right padding 16 gives 384.
     */
    @Override
    public final int getContainerSizeWithoutEndPadding() {
        int paddingRight;
        int width;
        int orientation = this.orientation;
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        switch (orientation) {
            case 0:
                width = layoutManager.getWidth();
                paddingRight = layoutManager.getPaddingRight();
                break;
            default:
                width = layoutManager.getHeight();
                paddingRight = layoutManager.getPaddingBottom();
                break;
        }
        return width - paddingRight;
    }

    /**
     * Right padding horizontally, bottom padding vertically.
     */
    @Override
    public final int getEndPadding() {
        int orientation = this.orientation;
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        switch (orientation) {
            case 0:
                return layoutManager.getPaddingRight();
            default:
                return layoutManager.getPaddingBottom();
        }
    }

    /**
     * Measure-spec mode of the axis's own dimension; getOppositeMode returns the other dimension's
     * mode.
     */
    @Override
    public final int getMode() {
        switch (orientation) {
            case 0:
                return layoutManager.getWidthMode();
            default:
                return layoutManager.getHeightMode();
        }
    }

    @Override
    public final int getOppositeMode() {
        switch (orientation) {
            case 0:
                return layoutManager.getHeightMode();
            default:
                return layoutManager.getWidthMode();
        }
    }

    /**
     * Left padding horizontally, top padding vertically.
     */
    @Override
    public final int getStartPadding() {
        int orientation = this.orientation;
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        switch (orientation) {
            case 0:
                return layoutManager.getPaddingLeft();
            default:
                return layoutManager.getPaddingTop();
        }
    }

    /**
     * Space between the two paddings: width 400 with left and right padding of 16 each gives 368.
     */
    @Override
    public final int getTotalSpace() {
        int width;
        int paddingRight;
        int orientation = this.orientation;
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        switch (orientation) {
            case 0:
                width = layoutManager.getWidth() - layoutManager.getPaddingLeft();
                paddingRight = layoutManager.getPaddingRight();
                break;
            default:
                width = layoutManager.getHeight() - layoutManager.getPaddingTop();
                paddingRight = layoutManager.getPaddingBottom();
                break;
        }
        return width - paddingRight;
    }

    /**
     * Takes the child's bounding box after its transform, with decoration insets included (true),
     * written into the shared tmpRect. It returns the right or bottom edge, without margins.
     */
    @Override
    public final int getChildEnd(View view) {
        int orientation = this.orientation;
        switch (orientation) {
            case 0:
                RecyclerView.LayoutManager layoutManager = this.layoutManager;
                Rect rect = tmpRect;
                layoutManager.getTransformedBoundingBox(view, true, rect);
                return rect.right;
            default:
                RecyclerView.LayoutManager layoutManager2 = this.layoutManager;
                Rect rect2 = tmpRect;
                layoutManager2.getTransformedBoundingBox(view, true, rect2);
                return rect2.bottom;
        }
    }

    /**
     * Uses the same box as getChildEnd but returns the left or top edge.
     */
    @Override
    public final int getChildStart(View view) {
        int orientation = this.orientation;
        switch (orientation) {
            case 0:
                RecyclerView.LayoutManager layoutManager = this.layoutManager;
                Rect rect = tmpRect;
                layoutManager.getTransformedBoundingBox(view, true, rect);
                return rect.left;
            default:
                RecyclerView.LayoutManager layoutManager2 = this.layoutManager;
                Rect rect2 = tmpRect;
                layoutManager2.getTransformedBoundingBox(view, true, rect2);
                return rect2.top;
        }
    }

    /**
     * Shifts the layout manager's children by offset pixels along the axis; a positive offset
     * moves them toward the right or the bottom.
     */
    @Override
    public final void offsetChildren(int offset) {
        int orientation = this.orientation;
        switch (orientation) {
            case 0:
                layoutManager.offsetChildrenHorizontal(offset);
                return;
            default:
                layoutManager.offsetChildrenVertical(offset);
                return;
        }
    }
}
