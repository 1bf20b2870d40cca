/*
 * Converts density-independent pixels to physical pixels using the display density of the injected
 * Resources.
 */
package com.finance.home.presentation.view.list.models.helper;

import android.content.res.Resources;

import javax.inject.Inject;

public class DisplayHelper {

    private final Resources resources;

    @Inject
    DisplayHelper(Resources resources) {
        this.resources = resources;
    }

    public int dpToPx(float dp) {
        final float scale = resources.getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; 10.3 dp at
        // density 2.0 gives 20.6 + 0.5 = 21.1, which becomes 21.
        return (int) (dp * scale + 0.5f);
    }
}
