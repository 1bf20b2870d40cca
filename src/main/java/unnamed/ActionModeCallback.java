/*
 * Callback contract for an ActionModeCompat: create and prepare receive its Menu, item clicks
 * receive the tapped MenuItem, and destroy ends the mode.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

public interface ActionModeCallback {
    boolean onActionItemClicked2(ActionModeCompat actionMode, MenuItem menuItem);

    void onDestroyActionMode2(ActionModeCompat actionMode);

    boolean onCreateActionMode(ActionModeCompat actionMode, Menu menu);

    boolean onPrepareActionMode(ActionModeCompat actionMode, Menu menu);
}
