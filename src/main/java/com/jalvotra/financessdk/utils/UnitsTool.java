package com.jalvotra.financessdk.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit conversions for views built in code.
 */
public class UnitsTool {

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
