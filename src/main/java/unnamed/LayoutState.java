/*
 * Holds one widget's layout description in four parts (geometry, constraints, motion and
 * transforms), plus a layout id and a map of extras. loadFrom copies constraint-layout parameters
 * into geometry, and loadFromDelta does the same before also taking alpha and the transform values
 * from a WidgetTransform. applyTo writes geometry back onto a params object. clone builds an
 * independent copy whose parts are fresh instances filled by copying; the parts are created once
 * in the constructor and are never replaced, since their fields are final.
 */
package unnamed;

import java.util.HashMap;

public final class LayoutState {
    /**
     * The copy methods here only touch it in clone, which copies it with copyFrom.
     */
    public final Constraints constraints;
    public final Geometry geometry;
    public final PropertySet motion;
    public final Transforms transforms;
    /**
     * Not copied by clone; a clone starts with the empty map its constructor creates.
     */
    public HashMap extras;
    /**
     * Written by loadFrom and clone; applyTo does not write it back to the params.
     */
    public int layoutId;

    /**
     * Creates all four parts and the extras map up front, so none of these fields is null after
     * construction and the copy methods dereference them without checks.
     */
    public LayoutState() {
        this.motion = new PropertySet();
        this.constraints = new Constraints();
        this.geometry = new Geometry();
        this.transforms = new Transforms();
        this.extras = new HashMap<>();
    }

    /**
     * Copies geometry onto the given params field by field, then sets start and end margins
     * through the setter methods, and calls refresh last. It reads only geometry; motion,
     * transforms, constraints and layoutId are not applied.
     */
    public final void applyTo(ConstraintLayoutParams constraintLayoutParams) {
        Geometry geometry = this.geometry;
        constraintLayoutParams.leftToLeft = geometry.leftToLeft;
        constraintLayoutParams.leftToRight = geometry.leftToRight;
        constraintLayoutParams.rightToLeft = geometry.rightToLeft;
        constraintLayoutParams.rightToRight = geometry.rightToRight;
        constraintLayoutParams.topToTop = geometry.topToTop;
        constraintLayoutParams.topToBottom = geometry.topToBottom;
        constraintLayoutParams.bottomToTop = geometry.bottomToTop;
        constraintLayoutParams.bottomToBottom = geometry.bottomToBottom;
        constraintLayoutParams.baselineToBaseline = geometry.baselineToBaseline;
        constraintLayoutParams.startToEnd = geometry.startToEnd;
        constraintLayoutParams.endToStart = geometry.endToStart;
        constraintLayoutParams.startToStart = geometry.startToStart;
        constraintLayoutParams.endToEnd = geometry.endToEnd;
        constraintLayoutParams.leftMargin = geometry.leftMargin;
        constraintLayoutParams.rightMargin = geometry.rightMargin;
        constraintLayoutParams.topMargin = geometry.topMargin;
        constraintLayoutParams.bottomMargin = geometry.bottomMargin;
        constraintLayoutParams.horizontalBias = geometry.horizontalBias;
        constraintLayoutParams.verticalBias = geometry.verticalBias;
        constraintLayoutParams.dimensionRatio = geometry.dimensionRatio;
        constraintLayoutParams.horizontalMatch = geometry.horizontalMatch;
        constraintLayoutParams.circleAngle = geometry.circleAngle;
        constraintLayoutParams.circleRadius = geometry.circleRadius;
        constraintLayoutParams.guideBegin = geometry.guideBegin;
        constraintLayoutParams.guideEnd = geometry.guideEnd;
        constraintLayoutParams.guidePercent = geometry.guidePercent;
        constraintLayoutParams.circleConstraint = geometry.circleConstraint;
        constraintLayoutParams.baselineToTop = geometry.baselineToTop;
        constraintLayoutParams.topToBaseline = geometry.topToBaseline;
        constraintLayoutParams.horizontalChainSpread = geometry.horizontalChainSpread;
        constraintLayoutParams.verticalChainSpread = geometry.verticalChainSpread;
        constraintLayoutParams.spreadInside = geometry.spreadInside;
        constraintLayoutParams.verticalBiasAlt = geometry.verticalBiasAlt;
        constraintLayoutParams.horizontalChainSpreadAlt = geometry.horizontalChainSpreadAlt;
        constraintLayoutParams.verticalChainSpreadAlt = geometry.verticalChainSpreadAlt;
        constraintLayoutParams.endMarginValue = geometry.endMarginValue;
        constraintLayoutParams.startMarginValue = geometry.startMarginValue;
        constraintLayoutParams.horizontalWeight = geometry.horizontalWeight;
        constraintLayoutParams.verticalMatch = geometry.verticalMatch;
        constraintLayoutParams.horizontalChainStyle = geometry.horizontalChainStyle;
        constraintLayoutParams.verticalChainStyle = geometry.verticalChainStyle;
        constraintLayoutParams.horizontalChainWeight = geometry.horizontalChainWeight;
        constraintLayoutParams.verticalChainWeight = geometry.verticalChainWeight;
        constraintLayoutParams.rotationAnchor = geometry.rotationAnchor;
        constraintLayoutParams.tertiaryId = geometry.tertiaryId;
        // From here on the code reads through this.geometry, which is the same object as the local
        // geometry above.
        constraintLayoutParams.id = this.geometry.id;
        constraintLayoutParams.secondaryId = this.geometry.secondaryId;
        constraintLayoutParams.width = this.geometry.width;
        constraintLayoutParams.height = this.geometry.height;
        String s;
        // A null dimensionRatioString leaves whatever string the params already held, so the
        // target keeps its own value when this state has none.
        if ((s = this.geometry.dimensionRatioString) != null) {
            constraintLayoutParams.dimensionRatioString = s;
        }
        // Start and end margins go through setMarginStart and setMarginEnd rather than fields,
        // matching loadFrom, which reads them with getMarginStart and getMarginEnd.
        constraintLayoutParams.setMarginStart(this.geometry.startMargin);
        constraintLayoutParams.setMarginEnd(this.geometry.endMargin);
        // Must stay last so it runs after every value above has been set.
        constraintLayoutParams.refresh();
    }

    /**
     * Records layoutId and copies the params' fields into geometry, overwriting every geometry
     * field it names. Start and end margins are taken from the getters. It touches nothing outside
     * layoutId and geometry, so motion, transforms and constraints keep their earlier values.
     */
    public final void loadFrom(final int layoutId, final ConstraintLayoutParams constraintLayoutParams) {
        this.layoutId = layoutId;
        this.geometry.leftToLeft = constraintLayoutParams.leftToLeft;
        this.geometry.leftToRight = constraintLayoutParams.leftToRight;
        this.geometry.rightToLeft = constraintLayoutParams.rightToLeft;
        this.geometry.rightToRight = constraintLayoutParams.rightToRight;
        this.geometry.topToTop = constraintLayoutParams.topToTop;
        this.geometry.topToBottom = constraintLayoutParams.topToBottom;
        this.geometry.bottomToTop = constraintLayoutParams.bottomToTop;
        this.geometry.bottomToBottom = constraintLayoutParams.bottomToBottom;
        this.geometry.baselineToBaseline = constraintLayoutParams.baselineToBaseline;
        this.geometry.startToEnd = constraintLayoutParams.startToEnd;
        this.geometry.endToStart = constraintLayoutParams.endToStart;
        this.geometry.startToStart = constraintLayoutParams.startToStart;
        this.geometry.endToEnd = constraintLayoutParams.endToEnd;
        this.geometry.circleAngle = constraintLayoutParams.circleAngle;
        this.geometry.circleRadius = constraintLayoutParams.circleRadius;
        this.geometry.circleConstraint = constraintLayoutParams.circleConstraint;
        this.geometry.guideBegin = constraintLayoutParams.guideBegin;
        this.geometry.guideEnd = constraintLayoutParams.guideEnd;
        this.geometry.guidePercent = constraintLayoutParams.guidePercent;
        this.geometry.baselineToTop = constraintLayoutParams.baselineToTop;
        this.geometry.topToBaseline = constraintLayoutParams.topToBaseline;
        this.geometry.rotationAnchor = constraintLayoutParams.rotationAnchor;
        this.geometry.tertiaryId = constraintLayoutParams.tertiaryId;
        this.geometry.id = constraintLayoutParams.id;
        this.geometry.secondaryId = constraintLayoutParams.secondaryId;
        this.geometry.width = constraintLayoutParams.width;
        this.geometry.height = constraintLayoutParams.height;
        this.geometry.leftMargin = constraintLayoutParams.leftMargin;
        this.geometry.rightMargin = constraintLayoutParams.rightMargin;
        this.geometry.topMargin = constraintLayoutParams.topMargin;
        this.geometry.bottomMargin = constraintLayoutParams.bottomMargin;
        this.geometry.horizontalChainSpread = constraintLayoutParams.horizontalChainSpread;
        this.geometry.verticalChainSpread = constraintLayoutParams.verticalChainSpread;
        this.geometry.spreadInside = constraintLayoutParams.spreadInside;
        this.geometry.verticalBiasAlt = constraintLayoutParams.verticalBiasAlt;
        this.geometry.horizontalChainSpreadAlt = constraintLayoutParams.horizontalChainSpreadAlt;
        this.geometry.verticalChainSpreadAlt = constraintLayoutParams.verticalChainSpreadAlt;
        this.geometry.endMarginValue = constraintLayoutParams.endMarginValue;
        this.geometry.startMarginValue = constraintLayoutParams.startMarginValue;
        this.geometry.horizontalWeight = constraintLayoutParams.horizontalWeight;
        this.geometry.verticalMatch = constraintLayoutParams.verticalMatch;
        this.geometry.horizontalChainStyle = constraintLayoutParams.horizontalChainStyle;
        this.geometry.verticalChainStyle = constraintLayoutParams.verticalChainStyle;
        this.geometry.horizontalChainWeight = constraintLayoutParams.horizontalChainWeight;
        this.geometry.verticalChainWeight = constraintLayoutParams.verticalChainWeight;
        // Copied unconditionally, unlike in applyTo, so a null string on the params replaces a
        // non-null one here.
        this.geometry.dimensionRatioString = constraintLayoutParams.dimensionRatioString;
        this.geometry.dimensionRatio = constraintLayoutParams.dimensionRatio;
        this.geometry.horizontalMatch = constraintLayoutParams.horizontalMatch;
        this.geometry.horizontalChainSpreadInside = constraintLayoutParams.horizontalChainSpreadInside;
        this.geometry.verticalWeight = constraintLayoutParams.verticalWeight;
        this.geometry.horizontalBias = constraintLayoutParams.horizontalBias;
        this.geometry.verticalBias = constraintLayoutParams.verticalBias;
        this.geometry.endMargin = constraintLayoutParams.getMarginEnd();
        this.geometry.startMargin = constraintLayoutParams.getMarginStart();
    }

    /**
     * Fills geometry and layoutId through loadFrom, which accepts the WidgetTransform as a params
     * object. It then takes alpha into motion, and rotation, scale, pivot, translation and
     * elevation into transforms. loadFrom touches neither motion nor transforms, so swapping the
     * two steps would give the same result.
     */
    public final void loadFromDelta(final int n, final WidgetTransform widgetTransform) {
        this.loadFrom(n, widgetTransform);
        // Only alpha is taken into motion; the other motion fields keep their values.
        this.motion.alpha = widgetTransform.alpha;
        this.transforms.rotation = widgetTransform.rotation;
        this.transforms.rotationX = widgetTransform.rotationX;
        this.transforms.rotationY = widgetTransform.rotationY;
        this.transforms.scaleX = widgetTransform.scaleX;
        this.transforms.scaleY = widgetTransform.scaleY;
        this.transforms.transformPivotX = widgetTransform.transformPivotX;
        this.transforms.transformPivotY = widgetTransform.transformPivotY;
        this.transforms.translationX = widgetTransform.translationX;
        this.transforms.translationY = widgetTransform.translationY;
        this.transforms.translationZ = widgetTransform.translationZ;
        // The elevation and its hasElevation flag are copied together so the pair matches the
        // source.
        this.transforms.elevation = widgetTransform.elevation;
        this.transforms.hasElevation = widgetTransform.hasElevation;
    }

    /**
     * Returns a new LayoutState rather than calling super.clone, so the copy never shares its
     * geometry, constraints, motion or transforms objects with this one.
     */
    @Override
    public final Object clone() {
        final LayoutState layoutState = new LayoutState();
        layoutState.geometry.copyFrom(this.geometry);
        layoutState.constraints.copyFrom(this.constraints);
        // Motion has no copyFrom call here, so its five fields are copied one by one; any motion
        // field not listed keeps its constructor default in the clone.
        layoutState.motion.applied = this.motion.applied;
        layoutState.motion.visibility = this.motion.visibility;
        layoutState.motion.alpha = this.motion.alpha;
        layoutState.motion.motionProgress = this.motion.motionProgress;
        layoutState.motion.visibilityMode = this.motion.visibilityMode;
        layoutState.transforms.copyFrom(this.transforms);
        layoutState.layoutId = this.layoutId;
        return layoutState;
    }
}
