package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Callback for sub-menu selection and menu close, each given the menu.
 */
public interface MenuCallback {
	boolean onSubMenuSelected(MenuBuilder menu);

	void onCloseMenu(MenuBuilder menu, boolean b);
}
