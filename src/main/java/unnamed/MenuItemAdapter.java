/*
 * List adapter for menu items that hides the currently expanded item. findExpandedIndex finds it
 * by identity among the non-action items, getCount drops one slot for it, and getItem shifts
 * positions at or past it by one. getView inflates or reuses a row, enables a group divider where
 * the group id changes, and binds the item. notifyDataSetChanged recomputes the hidden index
 * first, so counts and positions match the menu.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public final class MenuItemAdapter extends BaseAdapter {
    public boolean forceShowIcon;
    /**
     * -1 means no item is hidden.
     */
    public int expandedIndex = -1;
    public final boolean overflowOnly;
    public final LayoutInflater inflater;
    public final FragmentRecord menu;
    public final int itemLayoutRes;

    public MenuItemAdapter(FragmentRecord menu, LayoutInflater inflater, boolean overflowOnly, int itemLayoutRes) {
        this.overflowOnly = overflowOnly;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutRes = itemLayoutRes;
        this.findExpandedIndex();
    }

    public final void findExpandedIndex() {
        ItemData expandedItem = this.menu.getExpandedItem();
        if (expandedItem != null) {
            ArrayList<ItemData> items = this.menu.getNonActionItems();
            int size = items.size();

            for (int index = 0; index < size; ++index) {
                // Matched by reference identity, not by equals.
                if ((ItemData) items.get(index) == expandedItem) {
                    this.expandedIndex = index;
                    return;
                }
            }
        }

        this.expandedIndex = -1;
    }

    @Override
    public final int getCount() {
        FragmentRecord menu = this.menu;
        ArrayList<ItemData> nonActionItems = this.overflowOnly ? menu.getNonActionItems() : menu.getVisibleItems();
        // Example: 5 items with expandedIndex 2 give a count of 4.
        return this.expandedIndex < 0 ? nonActionItems.size() : nonActionItems.size() - 1;
    }

    @Override
    public final ItemData getItem(int position) {
        ArrayList<ItemData> visibleItems = this.overflowOnly ? this.menu.getNonActionItems() : this.menu.getVisibleItems();
        int expanded = this.expandedIndex;
        int index = position;
        if (expanded >= 0) {
            index = position;
            // Example: with expandedIndex 2, positions 0 and 1 map to items 0 and 1, position 2 to
            // item 3, and position 3 to item 4, so item 2 is skipped.
            if (position >= expanded) {
                index = position + 1;
            }
        }

        return (ItemData) visibleItems.get(index);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        if (convertView == null) {
            View inflated = this.inflater.inflate(this.itemLayoutRes, viewGroup, false);
            view = inflated;
        }

        int groupId = this.getItem(position).groupId;
        int previousGroupId = position - 1;
        // The first row is compared with itself and so never gets a divider; later rows get one
        // only when the previous row's group id differs.
        previousGroupId = previousGroupId >= 0 ? this.getItem(previousGroupId).groupId : groupId;
        ListMenuItemView listItemView = (ListMenuItemView)view;
        listItemView.setGroupDividerEnabled(this.menu.isGroupDividerEnabled() && groupId != previousGroupId);
        // The inflated layout must be a ListMenuItemView that also implements ItemBinder, or these
        // casts throw ClassCastException.
        ItemBinder binder = (ItemBinder)view;
        // The icon is only ever forced on here; when the flag is off, a reused view keeps whatever
        // setting it already had.
        if (this.forceShowIcon) {
            listItemView.setForceShowIcon(true);
        }

        binder.initialize(this.getItem(position), 0);
        return view;
    }

    @Override
    public final void notifyDataSetChanged() {
        // Recomputed before notifying so the list reads the new count and positions.
        this.findExpandedIndex();
        super.notifyDataSetChanged();
    }
}
