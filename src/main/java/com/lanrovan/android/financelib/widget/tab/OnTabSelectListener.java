package com.lanrovan.android.financelib.widget.tab;

/**
 * Told when a tab is selected, and when the selected tab is tapped again.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
