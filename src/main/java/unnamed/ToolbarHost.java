/*
 * Extends AppComponents with access to a toolbar object and a menu renderer.
 */
package unnamed;

public abstract interface ToolbarHost extends AppComponents {
  public abstract ResourceTranscoder getToolbar();

  public abstract PopupMenu2 getMenuRenderer();
}
