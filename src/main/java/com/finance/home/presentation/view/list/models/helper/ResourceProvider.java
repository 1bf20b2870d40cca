/*
 * Keeps the application Resources in a weakly held static cache and turns color strings into int
 * colors, using transparent for any input that cannot be parsed.
 */
package com.finance.home.presentation.view.list.models.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import java.lang.ref.WeakReference;

public class ResourceProvider {

    private static WeakReference<Resources> cachedResources;

    public static Resources getResources2(Context context) {
        // The cache is rebuilt if it was never filled or if its Resources have been collected;
        // using the application context avoids holding on to an Activity.
        if (cachedResources == null || cachedResources.get() == null) {
            cachedResources = new WeakReference<>(context.getApplicationContext().getResources());
        }
        return cachedResources.get();
    }

    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.TRANSPARENT;
        }
    }
}
