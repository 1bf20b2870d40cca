/*
 * Marker item that makes the adapter draw the holdings title row.
 */
package com.jalvotra.financessdk.app.fragment;

class MyFinanceProductTitle {

    final MyAssetsFragment fragment;

    MyFinanceProductTitle(MyAssetsFragment fragment) {
        this.fragment = fragment;
    }

}
