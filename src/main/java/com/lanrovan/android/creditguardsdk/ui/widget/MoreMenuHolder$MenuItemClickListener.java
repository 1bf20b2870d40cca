package com.lanrovan.android.creditguardsdk.ui.widget;

/**
 * type is 0, 1 or 2 for the menu entries, or -1 for an unknown view.
 */
public interface MoreMenuHolder$MenuItemClickListener {
    void onMenuItemClick(int type);
}
