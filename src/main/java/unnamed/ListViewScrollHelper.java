package unnamed;

import android.widget.ListView;

/**
 * Static wrappers for {@link ListView#canScrollList(int)} and {@link ListView#scrollListBy(int)}.
 */
public abstract class ListViewScrollHelper {

  /**
   * Whether the list can scroll in the given direction.
   *
   * @param listView the list view
   * @param orientation negative to check scrolling up, positive to check scrolling down
   * @return the boolean
   */
  public static boolean canScroll(ListView listView, int orientation) {
    // There is no version check here; canScrollList and scrollListBy exist only from API 19, so
    // callers must run at that level or above.
    return listView.canScrollList(orientation);
  }

  /**
   * Scroll by.
   *
   * @param listView the list view
   * @param pixelsY the pixels y
   */
  public static void scrollBy(ListView listView, int pixelsY) {
    listView.scrollListBy(pixelsY);
  }
}
