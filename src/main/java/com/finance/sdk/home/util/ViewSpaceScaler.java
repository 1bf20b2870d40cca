/*
 * Shrinks a view's horizontal margins or paddings to about 83% of their size, at most once per
 * view. Every method checks and then sets the same home_scale_space_tag, so whichever scaling call
 * reaches a view first is the only one that takes effect. For example, scaleMarinLeft followed by
 * scalePadding leaves the padding unchanged.
 */
package com.finance.sdk.home.util;

import android.view.View;
import android.view.ViewGroup;

import com.finance.sdk.home.R;

public class ViewSpaceScaler {

    /**
     * Results are cast to int, which truncates: a 24 px value becomes 19, since 24 * 0.83333 is
     * 19.99992, and 12 becomes 9.
     */
    private static final float PADDING_SCALE = 0.83333F;

    private static final float MARGIN_SCALE = 0.83333F;

    /**
     * A missing or non-Boolean tag counts as not yet scaled.
     */
    private static boolean check(View view) {
        Object tag = view.getTag(R.id.home_scale_space_tag);
        if (tag instanceof Boolean) {
            return (Boolean) tag;
        }
        return false;
    }

    public static void scaleMarinRight(View view) {
        if (check(view)) {
            return;
        }
        // The view's layout params must be MarginLayoutParams, otherwise the cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        layoutParams.rightMargin = (int) (MARGIN_SCALE * layoutParams.rightMargin);

        // setLayoutParams makes the view lay out again with the changed margin.
        view.setLayoutParams(layoutParams);

        // The tag is set only after scaling, so any later call to this class returns early for
        // this view.
        view.setTag(R.id.home_scale_space_tag, true);
    }

    public static void scaleMarinLeft(View view) {
        if (check(view)) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        layoutParams.leftMargin = (int) (MARGIN_SCALE * layoutParams.leftMargin);

        view.setLayoutParams(layoutParams);

        view.setTag(R.id.home_scale_space_tag, true);
    }

    public static void scaleMarin(View view) {
        if (check(view)) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        layoutParams.leftMargin = (int) (MARGIN_SCALE * layoutParams.leftMargin);
        layoutParams.rightMargin = (int) (MARGIN_SCALE * layoutParams.rightMargin);

        view.setLayoutParams(layoutParams);

        view.setTag(R.id.home_scale_space_tag, true);
    }
    public static void scalePadding(View  view) {
        if(check(view)){
            return;
        }
        view.setPadding((int)(view.getPaddingLeft() * PADDING_SCALE), view.getPaddingTop(),
                (int)(view.getPaddingRight() * PADDING_SCALE), view.getPaddingBottom());
        view.setTag(R.id.home_scale_space_tag, true);
    }

    public static void scalePaddingRight(View view) {
        if (check(view)) {
            return;
        }

        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), (int) (view.getPaddingRight() * PADDING_SCALE),
                view.getPaddingBottom());

        view.setTag(R.id.home_scale_space_tag, true);
    }

    public static void scalePaddingLeft(View view) {
        if (check(view)) {
            return;
        }
        view.setPadding((int)(view.getPaddingLeft() * PADDING_SCALE), view.getPaddingTop(),
                view.getPaddingRight(), view.getPaddingBottom());

        view.setTag(R.id.home_scale_space_tag, true);
    }
}
