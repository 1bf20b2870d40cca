/*
 * Provides a two-mode scroll interpolator plus static helpers for scrolling containers:
 * dp-to-pixel conversion, measuring a view's natural height, and walking the view tree under a
 * touch point to decide whether the touched descendant can still scroll. The hit-testing helpers
 * shift the shared PointF into each child's coordinates before recursing and restore it afterward,
 * so callers see it unchanged.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

/**
 * mode 为 1 时是二次 easeOut，否则是归一化到终点为 1 的粘性流体曲线；
 * 另含判断触点下子 View 能否滚动的静态工具
 */
public final class ViscousScrollInterpolator implements Interpolator {
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    /**
     * Scales viscousFluid so that its value at 1 becomes 1. The offset is whatever rounding leaves
     * between that product and 1, so the curve ends exactly at 1.
     */
    public static final float viscousFluidNormalizer = 1.0F / viscousFluid(1.0F);
    public static final float viscousFluidOffset = 1.0F - viscousFluidNormalizer * viscousFluid(1.0F);
    public final int mode;

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int)(dp * density + 0.5F);
    }

    public static int measureHeight(View view) {
        ViewGroup.LayoutParams params;
        if ((params = view.getLayoutParams()) == null) {
            // A view without params is measured as MATCH_PARENT width and WRAP_CONTENT height.
            params = new ViewGroup.LayoutParams(-1, -2);
        }

        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        // A positive height is measured EXACTLY (1073741824); otherwise UNSPECIFIED is used, so
        // the result is the content's natural height.
        view.measure(widthSpec, params.height > 0 ? View.MeasureSpec.makeMeasureSpec(params.height, 1073741824) : View.MeasureSpec.makeMeasureSpec(0, 0));
        return view.getMeasuredHeight();
    }

    public static boolean isPointInChild(View parent, View child, float x, float y, PointF result) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        } else {
            float[] tx = new float[]{x, y};
            // Adding the parent's scroll and subtracting the child's left and top moves the point
            // into child coordinates. For x 50, scroll 0 and left 30, the local x is 20 and the
            // stored offset is -30.
            tx[0] += parent.getScrollX() - child.getLeft();
            tx[1] += parent.getScrollY() - child.getTop();
            // Right and bottom edges are exclusive.
            boolean inside = tx[0] >= 0.0F && tx[1] >= 0.0F && tx[0] < (float)child.getWidth() && tx[1] < (float)child.getHeight();
            if (inside) {
                result.set(tx[0] - x, tx[1] - y);
            }

            return inside;
        }
    }

    public static boolean canChildScrollDown(View child, PointF point, boolean isNested) {
        if (!child.canScrollVertically(1) || child.getVisibility() != View.VISIBLE) {
            // Known scroll containers are not searched; their own canScrollVertically answer is
            // final.
            if (child instanceof ViewGroup && point != null && !(child instanceof AbsListView) && !(child instanceof ScrollView) && !(child instanceof ScrollableView) && !(child instanceof WebView) && !(child instanceof CustomNestedView)) {
                ViewGroup group = (ViewGroup) child;
                int childCount = group.getChildCount();
                PointF offset = new PointF();

                // Children are walked from last to first, so the topmost drawn child under the
                // point is tested first, and only the first hit counts.
                for (; childCount > 0; childCount--) {
                    View target = group.getChildAt(childCount - 1);
                    if (isPointInChild(group, target, point.x, point.y, offset)) {
                        // A child tagged fixed or fixed-top ends the search with false instead of
                        // passing the query deeper.
                        if (!"fixed".equals(target.getTag()) && !"fixed-top".equals(target.getTag())) {
                            point.offset(offset.x, offset.y);
                            boolean result = canChildScrollDown(target, point, isNested);
                            point.offset(-offset.x, -offset.y);
                            return result;
                        }

                        return false;
                    }
                }
            }

            // Reached when the view is hidden or cannot scroll down and no descendant decided; the
            // answer is true if nested or if the view can still scroll upward.
            if (isNested || child.canScrollVertically(-1)) {
                return true;
            }
        }

        return false;
    }

    public static boolean canChildScrollUp(View child, PointF point) {
        // The upward counterpart searches into any ViewGroup, including lists and scroll views. It
        // returns true when nothing under the point decides, and fixed or fixed-bottom children
        // end the search with false.
        if (child.canScrollVertically(-1) && child.getVisibility() == View.VISIBLE) {
            return false;
        }

        if (child instanceof ViewGroup && point != null) {
            ViewGroup group = (ViewGroup) child;
            int childCount = group.getChildCount();
            PointF offset = new PointF();

            for (; childCount > 0; childCount--) {
                View target = group.getChildAt(childCount - 1);
                if (isPointInChild(group, target, point.x, point.y, offset)) {
                    if (!"fixed".equals(target.getTag()) && !"fixed-bottom".equals(target.getTag())) {
                        point.offset(offset.x, offset.y);
                        boolean result = canChildScrollUp(target, point);
                        point.offset(-offset.x, -offset.y);
                        return result;
                    }

                    return false;
                }
            }
        }

        return true;
    }

    public static boolean isScrollContainer(View view) {
        // This includes ViewPager and PagingView, which canChildScrollDown does not exclude from
        // its descent.
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollableView || view instanceof WebView || view instanceof CustomNestedView || view instanceof ViewPager || view instanceof PagingView;
    }

    public static float viscousFluid(float input) {
        float scaled = 8.0F * input;
        // Input is multiplied by 8. Values below 1 use the exponential term, and larger ones are
        // computed by FloatOps.subtractMultiplyAdd.
        return scaled < 1.0F ? scaled - (1.0F - (float)Math.exp((double)(-scaled))) : FloatOps.subtractMultiplyAdd(1.0F, (float)Math.exp((double)(1.0F - scaled)), 0.63212055F, 0.36787945F);
    }

    @Override
    public final float getInterpolation(float input) {
        if (this.mode == 1) {
            input = 1.0F - input;
            // For example, t = 0.5 gives 1 - 0.25 = 0.75.
            return 1.0F - input * input;
        } else {
            input = viscousFluidNormalizer * viscousFluid(input);
            // The offset is added only to positive results, so an input of 0 stays at 0.
            if (input > 0.0F) {
                input += viscousFluidOffset;
            }

            return input;
        }
    }

    public ViscousScrollInterpolator(int mode) {
        this.mode = mode;
    }
}
