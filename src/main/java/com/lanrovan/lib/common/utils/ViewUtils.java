package com.lanrovan.lib.common.utils;

import android.app.Activity;
import android.view.View;

/**
 * View lookup and visibility helpers; null views are ignored.
 */
public class ViewUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    public static void setVisible(View v) {
        if (v != null) {
            v.setVisibility(View.VISIBLE);
        }
    }

    public static void setInvisible(View v) {
        if (v != null) {
            v.setVisibility(View.INVISIBLE);
        }
    }

    public static void setGone(View v) {
        if (v != null) {
            v.setVisibility(View.GONE);
        }
    }

    /** Same as {@link #setVisible}. */
    public static void show(View v) {
        setVisible(v);
    }

    /** Same as {@link #setGone}. */
    public static void hide(View v) {
        setGone(v);
    }
}
