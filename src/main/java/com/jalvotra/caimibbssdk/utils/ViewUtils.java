/*
 * Sets visibility across a view tree. hideRecursively marks a view and every descendant GONE.
 * showRecursively makes the view visible, descends only while each container has exactly one
 * child, then climbs making every ancestor view visible, so a view inside hidden parents actually
 * appears.
 */
package com.jalvotra.caimibbssdk.utils;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {
    public static void hideRecursively(View view) {
        view.setVisibility(View.GONE);
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                hideRecursively(parent.getChildAt(i));
            }
        }
    }

    public static void showRecursively(View view) {
        view.setVisibility(View.VISIBLE);
        ViewGroup parent = null;
        if (view instanceof ViewGroup) {
            parent = (ViewGroup) view;
        }
        // Descent stops at the first container with zero or several children; those children keep
        // their current visibility.
        while (parent != null && parent.getChildCount() == 1) {
            parent.getChildAt(0)
                    .setVisibility(View.VISIBLE);

            if (parent.getChildAt(0) instanceof ViewGroup) {
                parent = (ViewGroup) parent.getChildAt(0);
            } else {
                parent = null;
            }
        }

        View parentView = view;
        // The climb stops at the first parent that is not a View, such as the view hierarchy's
        // root.
        while (parentView.getParent() != null && parentView.getParent() instanceof View) {
            parentView = (View) parentView.getParent();
            parentView.setVisibility(View.VISIBLE);
        }
    }
}
