package com.lanrovan.android.financelib.util;

import android.graphics.Color;
import android.text.TextUtils;

public final class ColorUtil {
    private ColorUtil() {
    }

    /**
     * The colour of a "#RRGGBB" or "#AARRGGBB" text; an empty or malformed text gives black.
     */
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.BLACK;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }
}
