package com.lanrovan.android.bbs.lib.noprofession.system;

import android.content.Context;

/** dp to pixels for the device's density. */
public class BBSDensityUtil {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
