/*
 * Holds static view helpers and cannot be instantiated.
 */
package com.finance.asset.utils;

import android.text.TextUtils;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.lanrovan.android.financelib.tools.Preconditions;

public class ViewUtils {

    private ViewUtils() {
    }

    public static void setVisibleIfNotEmpty(View view, String val) {
        Preconditions.checkNotNull(view, "view must not be null");

        // TextUtils.isEmpty treats both null and "" as empty. Either one sets the view to GONE, so
        // it also gives up its layout space.
        if (TextUtils.isEmpty(val)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The alpha value given is the end value of the animation. It runs from the view's current
     * alpha over duration milliseconds.
     */
    public static ViewPropertyAnimatorCompat animateAlpha(View v, float from, int duration) {
        return ViewCompat.animate(v).alpha(from).setDuration(duration);
    }
}
