/*
 * Holds the total asset and total income strings for the list's summary row.
 */
package com.jalvotra.financessdk.app.fragment;

class MyAssetsHeader {
    public String totalIncome;
    public String totalAsset;

    final MyAssetsFragment fragment;

    MyAssetsHeader(MyAssetsFragment fragment) {
        this.fragment = fragment;
    }
}
