package unnamed;

import android.view.View;

/** Decides whether a pull-to-refresh may start for the given content view. */
public interface RefreshCondition {
    boolean canRefresh(View view);
}
