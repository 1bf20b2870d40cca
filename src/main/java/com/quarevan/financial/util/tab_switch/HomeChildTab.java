/*
 * Lists the home tabs, pairing each with a position index and the lowercase name matched against
 * link query parameters; -1 marks a tab with no position.
 */
package com.quarevan.financial.util.tab_switch;

import androidx.annotation.NonNull;

public enum HomeChildTab {
    RECOMMEND(0, "recommend"),
    INVESTMENT(1, "investment"),
    SUBSCRIPTION(2, "subscription"),
    DISCOVERY(3, "discovery"),
    FUND(-1, "fund"),
    SHELF(4, "shelf"),
    ASSET(5, "asset");


    int tabIndex;
    final String tabName;

    HomeChildTab(int index, @NonNull String tabName) {
        this.tabIndex = index;
        this.tabName = tabName;
    }

    /**
     * FUND is the only constant with index -1, so it is the only one not indexed.
     */
    boolean isIndexed() {
        return tabIndex > -1;
    }
}
