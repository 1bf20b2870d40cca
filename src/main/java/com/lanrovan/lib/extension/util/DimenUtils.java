package com.lanrovan.lib.extension.util;

import android.content.Context;

/**
 * Unit conversions.
 */
public class DimenUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
