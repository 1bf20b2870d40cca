package com.lanrovan.android.financelib.util;

import android.content.res.Resources;

public final class DensityUtil {
    private DensityUtil() {
    }

    /**
     * dp to whole pixels on the device's screen density, rounded to the nearest pixel.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
