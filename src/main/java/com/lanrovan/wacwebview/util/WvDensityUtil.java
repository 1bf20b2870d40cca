package com.lanrovan.wacwebview.util;

import android.content.Context;

/**
 * dp to px.
 */
public final class WvDensityUtil {
    private WvDensityUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
