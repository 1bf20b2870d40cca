/*
 * Stand-in: the served SmartRefresh kernel (refresh-layout-kernel 2.1.0) is built against the old support
 * design library and is normally rewritten to AndroidX by the Android build's jetifier, which this JVM build
 * does not run. Its DesignUtil only asks whether the refresh content sits in this layout; the app's own
 * layouts use the AndroidX/material classes, so nothing is ever an instance of this one.
 */
package android.support.design.widget;

import android.content.Context;
import android.view.ViewGroup;

public class CoordinatorLayout extends ViewGroup {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
