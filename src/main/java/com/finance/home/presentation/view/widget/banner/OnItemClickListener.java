package com.finance.home.presentation.view.widget.banner;

/**
 * An interface that defines the callback for banner item clicks.
 */
public interface OnItemClickListener {

    /**
     * Fired when an item is clicked.
     * @param position position of the item clicked.
     */
    void onItemClick(int position);
}
