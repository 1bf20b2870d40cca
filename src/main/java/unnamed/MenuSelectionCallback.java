package unnamed;

import android.view.MenuItem;

/**
 * Receives item selections and mode changes from a FragmentRecord menu.
 */
public interface MenuSelectionCallback {
   boolean onMenuItemSelected(FragmentRecord menu, MenuItem item);

   void onMenuModeChange(FragmentRecord menu);
}
