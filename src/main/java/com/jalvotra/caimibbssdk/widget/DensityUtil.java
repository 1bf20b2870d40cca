package com.jalvotra.caimibbssdk.widget;

import android.content.Context;

/**
 * dp to px.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
