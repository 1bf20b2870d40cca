/*
 * Base for custom layout and scroll behavior on a child of a CoordinatorLayout. Subclasses must
 * implement onLayoutChild. The other callbacks default to doing nothing, returning false or
 * passing their input through. The per-view tag lives on the child's CoordinatorLayoutParams. The
 * type-aware nested-scroll callbacks forward to the older overloads without a type, so a subclass
 * may override either form.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewBehavior {
    public ViewBehavior() {
    }

    /**
     * The version argument is ignored, so this acts like the no-argument constructor.
     */
    public ViewBehavior(int version) {
    }

    /**
     * Both tag helpers cast the child's layout params to CoordinatorLayoutParams, so a child with
     * any other params throws ClassCastException.
     */
    public static Object getTag(View child) {
        return ((CoordinatorLayoutParams)child.getLayoutParams()).behaviorTag;
    }

    public static void setTag(View child, Object tag) {
        ((CoordinatorLayoutParams)child.getLayoutParams()).behaviorTag = tag;
    }

    /**
     * True only when getScrimOpacity is positive. The default opacity is 0, so this stays false
     * until a subclass overrides it.
     */
    public boolean blocksInteractionBelow(CoordinatorLayout parent, View child) {
        return this.getScrimOpacity(parent, child) > 0.0F;
    }

    public boolean getInsetDodgeRect(CoordinatorLayout parent, View child, Rect rect) {
        return false;
    }

    public int getScrimColor(CoordinatorLayout parent, View child) {
        return -16777216;
    }

    public float getScrimOpacity(CoordinatorLayout parent, View child) {
        return 0.0F;
    }

    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return false;
    }

    /**
     * Returns the insets unchanged, consuming none of them.
     */
    public WindowInsetsWrapper onApplyWindowInsets(CoordinatorLayout parent, View child, WindowInsetsWrapper insets) {
        return insets;
    }

    public void onAttachedToLayoutParams(CoordinatorLayoutParams params) {
    }

    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return false;
    }

    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
    }

    public void onDetachedFromLayoutParams() {
    }

    /**
     * The one callback every subclass must supply. Its return value reports whether the subclass
     * laid out the child itself.
     */
    public abstract boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection);

    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        return false;
    }

    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        return false;
    }

    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY) {
        return false;
    }

    @Deprecated
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
    }

    /**
     * Only type 0 reaches the deprecated overload and other input types are dropped. A subclass
     * that overrides only the old form therefore sees only type 0 scrolls.
     */
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        if (type == 0) {
            this.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        }
    }

    @Deprecated
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    }

    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        // All unconsumed distance is added to consumed before forwarding. If consumed[1] is 0 and
        // dyUnconsumed is 30, consumed[1] ends at 30, which tells the caller this behavior took
        // the rest of the scroll.
        consumed[0] += dxUnconsumed;
        consumed[1] += dyUnconsumed;
        this.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Deprecated
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (type == 0) {
            this.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        }
    }

    @Deprecated
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
    }

    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        if (type == 0) {
            this.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
        }
    }

    public boolean onRequestChildRectangleOnScreen(CoordinatorLayout coordinatorLayout, View child, Rect rectangle, boolean immediate) {
        return false;
    }

    public void onRestoreInstanceState(CoordinatorLayout parent, View child, Parcelable state) {
    }

    /**
     * Returns the empty base state, so a subclass keeps nothing unless it overrides both save and
     * restore.
     */
    public Parcelable onSaveInstanceState(CoordinatorLayout parent, View child) {
        return View.BaseSavedState.EMPTY_STATE;
    }

    @Deprecated
    public boolean onStartNestedScroll(CoordinatorLayout parent, View child, View directTargetChild, View target, int axes) {
        return false;
    }

    public boolean onStartNestedScroll(CoordinatorLayout parent, View child, View directTargetChild, View target, int axes, int type) {
        // Returns false for any type other than 0, so nested scrolls of those types are never
        // accepted unless a subclass overrides this.
        return type == 0 ? this.onStartNestedScroll(parent, child, directTargetChild, target, axes) : false;
    }

    @Deprecated
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
    }

    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int type) {
        if (type == 0) {
            this.onStopNestedScroll(coordinatorLayout, child, target);
        }
    }

    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        return false;
    }
}
