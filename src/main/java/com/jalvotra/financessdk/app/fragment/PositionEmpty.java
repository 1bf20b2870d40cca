/*
 * Holds the tips text for the row shown when there are no holdings.
 */
package com.jalvotra.financessdk.app.fragment;

class PositionEmpty {
    public String tips;

    final MyAssetsFragment fragment;

    PositionEmpty(MyAssetsFragment fragment) {
        this.fragment = fragment;
    }
}
