/*
 * Two callbacks receiving a tab position, one for select, one for reselect.
 */
package com.quarevan.financial.widget.tab;

public interface OnTabSelectListener {
    void onTabSelect(int position);
    void onTabReselect(int position);
}
