/*
 * Runs a menu step. When info is set it calls info.settings.close(false) with the presenter's
 * closing flag raised. Then, if the item is enabled and has a sub-menu, it passes the item to
 * menu.performItemAction with flag 4. item must be non-null.
 */
package unnamed;

public final class MenuCloseRunnable implements Runnable {
  public final LockConfig host;
  public final ViewConfig info;
  public final ItemData item;
  public final FragmentRecord menu;

  public MenuCloseRunnable(LockConfig paramMenuBuilderDelegate, ViewConfig paramActionMenuPresenter, ItemData paramMenuItemImpl, FragmentRecord paramBaseMenuPresenter)
  {
    host = paramMenuBuilderDelegate;
    info = paramActionMenuPresenter;
    item = paramMenuItemImpl;
    menu = paramBaseMenuPresenter;
  }

  @Override
  public final void run()
  {
    MenuPresenter localMenuPresenter = (MenuPresenter)host.presenter;
    if (info != null)
    {
      // closing is true only for the duration of this close call.
      localMenuPresenter.closing = true;
      info.settings.close(false);
      localMenuPresenter.closing = false;
    }
    ItemData localMenuItemImpl = item;
    if ((localMenuItemImpl.isEnabled()) && (localMenuItemImpl.hasSubMenu()))
      menu.performItemAction(localMenuItemImpl, 4);
  }
}
