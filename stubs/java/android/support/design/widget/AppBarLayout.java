/*
 * Stand-in: the old support design app bar that the served SmartRefresh kernel's DesignUtil names (see
 * CoordinatorLayout here). The app's app bars are material's, so DesignUtil never finds one of these.
 */
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();

    public AppBarLayout(Context context) {
        super(context);
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.add(listener);
    }

    public int getTotalScrollRange() {
        return getHeight();
    }
}
