package com.lanrovan.wacwebview.util;

import android.view.View;

/**
 * Visibility helpers for the web container's dialogs.
 */
public final class WvViewUtils {
    private WvViewUtils() {
    }

    /** Makes the view GONE; a null view is ignored. */
    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /** Makes the view VISIBLE; a null view is ignored. */
    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
