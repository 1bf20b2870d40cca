package unnamed;

/**
 * Callback for sub-menu selection and menu close, each given the FragmentRecord.
 */
public interface MenuCallback {
	boolean onSubMenuSelected(FragmentRecord fragmentRecord);

	void onCloseMenu(FragmentRecord fragmentRecord, boolean b);
}
