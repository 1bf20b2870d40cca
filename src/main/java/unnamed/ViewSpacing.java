/*
 * Captures a view's four paddings, its layout height and its top margin into final fields once, at
 * construction.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * 记录 View 的内边距、高度和上外边距
 */
public final class ViewSpacing {
    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;
    public final int paddingBottom;
    public final int height;
    public final int topMargin;

    public ViewSpacing(View view) {
        this.paddingLeft = view.getPaddingLeft();
        this.paddingTop = view.getPaddingTop();
        this.paddingRight = view.getPaddingRight();
        this.paddingBottom = view.getPaddingBottom();
        
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view with no layout params gets WRAP_CONTENT (-2) as its height.
        this.height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        
        ViewGroup.LayoutParams lpMargin = view.getLayoutParams();
        // Only MarginLayoutParams carry margins, so other params, or none, give a top margin of 0.
        ViewGroup.MarginLayoutParams mlp = lpMargin instanceof ViewGroup.MarginLayoutParams 
        ? (ViewGroup.MarginLayoutParams) lpMargin 
        : null;
        this.topMargin = mlp != null ? mlp.topMargin : 0;
    }
}
