/*
 * Layout parameters for a CoordinatorLayout child that carry gravity, anchor, keyline, inset-edge
 * and behavior settings. The XML constructor reads these from the CoordinatorLayout_Layout
 * attributes and instantiates any declared behavior. The copy-style constructors keep only the
 * size and margins handled by the superclass and reset every coordinator field to its default.
 * setBehavior swaps the behavior, detaching the old one before attaching the new one.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.R;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorLayoutParams extends android.view.ViewGroup.MarginLayoutParams {
    /**
     * True once a behavior has been decided for this child, either from the XML attribute or
     * through setBehavior, even when that behavior is null.
     */
    public boolean behaviorResolved;
    public boolean didBlockInteraction;
    public boolean didChangeNestedScroll;
    public int dodgeInsetEdges;
    public View anchorView;
    public boolean acceptedNestedScrollNonTouch;
    public boolean acceptedNestedScrollTouch;
    public View anchorDirectChild;
    public Object behaviorTag;
    public ViewBehavior behavior;
    public int gravity;
    public int anchorGravity;
    /**
     * -1 means no keyline; the XML constructor and every other constructor start from it.
     */
    public int keyline;
    /**
     * -1 means no anchor view, matching the default passed to getResourceId.
     */
    public int anchorId;
    public int insetEdge;
    public int offsetX;
    public int offsetY;
    public final Rect tmpRect;

    public CoordinatorLayoutParams(android.content.Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        behaviorResolved = false;
        gravity = 0;
        anchorGravity = 0;
        keyline = -1;
        anchorId = -1;
        insetEdge = 0;
        dodgeInsetEdges = 0;
        tmpRect = new Rect();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.CoordinatorLayout_Layout);
        gravity = obtainStyledAttributes.getInteger(R.styleable.CoordinatorLayout_Layout_android_layout_gravity, 0);
        anchorId = obtainStyledAttributes.getResourceId(R.styleable.CoordinatorLayout_Layout_layout_anchor, -1);
        anchorGravity = obtainStyledAttributes.getInteger(R.styleable.CoordinatorLayout_Layout_layout_anchorGravity, 0);
        keyline = obtainStyledAttributes.getInteger(R.styleable.CoordinatorLayout_Layout_layout_keyline, -1);
        insetEdge = obtainStyledAttributes.getInt(R.styleable.CoordinatorLayout_Layout_layout_insetEdge, 0);
        dodgeInsetEdges = obtainStyledAttributes.getInt(R.styleable.CoordinatorLayout_Layout_layout_dodgeInsetEdges, 0);
        // The attribute's presence, not a successful parse, is what marks the behavior as
        // resolved.
        behaviorResolved = obtainStyledAttributes.hasValue(R.styleable.CoordinatorLayout_Layout_layout_behavior);
        if (behaviorResolved) {
            behavior = CoordinatorLayout.parseBehavior(context, attributeSet, obtainStyledAttributes.getString(R.styleable.CoordinatorLayout_Layout_layout_behavior));
        }
        // Recycled once the last attribute has been read; the behavior is attached afterwards,
        // when every field above is already set.
        obtainStyledAttributes.recycle();
        if (behavior != null) {
            behavior.onAttachedToLayoutParams(this);
        }
    }

    /**
     * Only the superclass copies width, height and margins; the source's gravity, anchor, keyline,
     * inset edges and behavior are not carried over.
     */
    public CoordinatorLayoutParams(CoordinatorLayoutParams coordinatorLayoutParams) {
        super(coordinatorLayoutParams);
        behaviorResolved = false;
        gravity = 0;
        anchorGravity = 0;
        keyline = -1;
        anchorId = -1;
        insetEdge = 0;
        dodgeInsetEdges = 0;
        tmpRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
        behaviorResolved = false;
        gravity = 0;
        anchorGravity = 0;
        keyline = -1;
        anchorId = -1;
        insetEdge = 0;
        dodgeInsetEdges = 0;
        tmpRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        behaviorResolved = false;
        gravity = 0;
        anchorGravity = 0;
        keyline = -1;
        anchorId = -1;
        insetEdge = 0;
        dodgeInsetEdges = 0;
        tmpRect = new Rect();
    }

    public CoordinatorLayoutParams() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
        super(-2, -2);
        behaviorResolved = false;
        gravity = 0;
        anchorGravity = 0;
        keyline = -1;
        anchorId = -1;
        insetEdge = 0;
        dodgeInsetEdges = 0;
        tmpRect = new Rect();
    }

    /**
     * Type 0 is a touch-driven nested scroll and 1 a non-touch one, matching ViewCompat's
     * TYPE_TOUCH and TYPE_NON_TOUCH; any other value reports false.
     */
    public final boolean isAcceptedNestedScroll(int type) {
        switch (type) {
            case 0:
                return acceptedNestedScrollTouch;
            case 1:
                return acceptedNestedScrollNonTouch;
            default:
                return false;
        }
    }

    /**
     * Passing the current behavior again does nothing. Otherwise the old behavior is detached
     * first and the tag is cleared. The new behavior, if not null, is attached last so it sees
     * this object already updated.
     */
    public final void setBehavior(ViewBehavior viewBehavior) {
        if (behavior != viewBehavior) {
            if (behavior != null) {
                behavior.onDetachedFromLayoutParams();
            }
            behavior = viewBehavior;
            behaviorTag = null;
            behaviorResolved = true;
            if (viewBehavior != null) {
                viewBehavior.onAttachedToLayoutParams(this);
            }
        }
    }
}
