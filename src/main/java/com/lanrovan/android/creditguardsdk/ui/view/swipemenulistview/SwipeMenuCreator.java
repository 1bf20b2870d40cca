package com.lanrovan.android.creditguardsdk.ui.view.swipemenulistview;

/**
 * Fills the menu of a row; called once per row view with the row's view type.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
