/*
 * Groups route items under a label and title, with an optional primary item and with child and
 * pending lists that start empty and are never replaced.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemGroup2 {

    public String label;
    public String title;
    public RouteItem primary;
    public final ArrayList children;
    public final ArrayList pending;

    public ItemGroup2() {
        ArrayList childList = new ArrayList();
        this.children = childList;
        ArrayList pendingList = new ArrayList();
        this.pending = pendingList;
    }

    public final RouteItem getPrimaryItem() {
        RouteItem item;
        ArrayList childList;
        lookup:
        {
            item = this.primary;
            // Without an explicit primary the first child stands in, and with no children either
            // the result is null.
            if (item == null) {
                childList = this.children;
                if (childList.size() > 0) {
                    item = (RouteItem) childList.get(0);
                    break lookup;
                }

                item = null;
            }
        }

        return item;
    }
}
