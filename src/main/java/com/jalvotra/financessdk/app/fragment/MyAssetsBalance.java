/*
 * Holds the account balance string shown in the list's balance row.
 */
package com.jalvotra.financessdk.app.fragment;

class MyAssetsBalance {
    public String amountBalance;

    final MyAssetsFragment fragment;

    MyAssetsBalance(MyAssetsFragment fragment) {
        this.fragment = fragment;
    }
}
