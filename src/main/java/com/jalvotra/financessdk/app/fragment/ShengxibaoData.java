/*
 * Holds the yesterday income and balance strings for the optional shengxibao balance row.
 */
package com.jalvotra.financessdk.app.fragment;

class ShengxibaoData {
    public String yesterdayIncome;
    public String amountBalance;

    final MyAssetsFragment fragment;

    ShengxibaoData(MyAssetsFragment fragment) {
        this.fragment = fragment;
    }
}
