/*
 * Converts dp values and dimension resources to pixels and reads the screen size, all through the
 * resources of CgApplication's context.
 */
package com.lanrovan.android.creditguardsdk.utils;

import android.util.TypedValue;

import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.R;

public final class DisplayUtils {
    private DisplayUtils() {

    }

    public static int dpToPx(int dp) {
        // The cast truncates the result: 3 dp at density 1.5 is 4.5 px and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, CgApplication.getContext().getResources()
                        .getDisplayMetrics());
    }

    public static int getDimenPx(int dimenId) {
        // getDimensionPixelSize rounds to whole pixels and returns at least 1 for a non-zero size.
        return CgApplication.getContext().getResources()
                .getDimensionPixelSize(dimenId);
    }

    public static int getScreenWidth() {
        return CgApplication.getContext().getResources()
                .getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return CgApplication.getContext().getResources()
                .getDisplayMetrics().heightPixels;
    }

    public static int getGlobalBarHeight() {
        return getDimenPx(R.dimen.cg_global_bar_height);
    }
}
