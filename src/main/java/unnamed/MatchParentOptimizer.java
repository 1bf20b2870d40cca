package unnamed;

/**
 * Pins match-parent widgets of a layout solver to their container's edges (library copy, moved
 * out of AbstractSubscriber2).
 */
public final class MatchParentOptimizer {

    // Pins a match-parent widget directly to the container edges
    public static void checkMatchParent(ContainerWidget container, EquationSystem system, LayoutWidget widget) {
        // Both axes start unresolved, so an axis that is not pinned below stays that way.
        widget.horizontalResolution = -1;
        LayoutAnchor baseline = widget.baseline;
        LayoutAnchor bottom = widget.bottom;
        LayoutAnchor top = widget.top;
        LayoutAnchor right = widget.right;
        LayoutAnchor left = widget.left;
        widget.verticalResolution = -1;
        SizeBehaviour parentHorizontal = container.sizeBehaviours[0];
        SizeBehaviour matchParent = SizeBehaviour.MATCH_PARENT;
        SizeBehaviour wrapContent = SizeBehaviour.WRAP_CONTENT;
        // A wrap-content parent takes its size from its children, so a child can only be pinned on
        // an axis where the parent is not wrap-content.
        if (parentHorizontal != wrapContent && widget.sizeBehaviours[0] == matchParent) {
            int leftMargin = left.margin;
            int rightEdge = container.getWidth() - right.margin;
            left.variable = system.createVariable(left);
            right.variable = system.createVariable(right);
            system.addEquality(left.variable, leftMargin);
            system.addEquality(right.variable, rightEdge);
            widget.horizontalResolution = 2;
            widget.x = leftMargin;
            // E.g. container width 400 with margins 16 and 24: x is 16, right edge 376, width 360,
            // then raised to minWidth if smaller.
            int width = widget.width = rightEdge - leftMargin;
            int minWidth = widget.minWidth;
            if (width < minWidth) {
                widget.width = minWidth;
            }
        }
        if (container.sizeBehaviours[1] != wrapContent && widget.sizeBehaviours[1] == matchParent) {
            int topMargin = top.margin;
            int bottomEdge = container.getHeight() - bottom.margin;
            top.variable = system.createVariable(top);
            bottom.variable = system.createVariable(bottom);
            system.addEquality(top.variable, topMargin);
            system.addEquality(bottom.variable, bottomEdge);
            if (widget.baselineDistance > 0 || widget.visibility == 8) {
                // The baseline sits baselineDistance below the top margin.
                system.addEquality(baseline.variable = system.createVariable(baseline), widget.baselineDistance + topMargin);
            }
            widget.verticalResolution = 2;
            widget.y = topMargin;
            int height = widget.height = bottomEdge - topMargin;
            int minHeight = widget.minHeight;
            if (height < minHeight) {
                widget.height = minHeight;
            }
        }
    }

    /**
     * True only when every bit of flags is set in value; flags 0 always gives true. E.g. 0b0110
     * with 0b0100 is true, with 0b1100 false.
     */
    public static final boolean hasFlags(int value, int flags) {
        return (value & flags) == flags;
    }
}
