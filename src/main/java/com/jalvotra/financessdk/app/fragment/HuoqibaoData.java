/*
 * Holds the display strings for the optional huoqibao balance row: expected yearly rate,
 * yesterday's income and balance.
 */
package com.jalvotra.financessdk.app.fragment;

class HuoqibaoData {
    public String expectYearRate;
    public String yesterdayIncome;
    public String amountBalance;

    final MyAssetsFragment fragment;

    HuoqibaoData(MyAssetsFragment fragment) {
        this.fragment = fragment;
    }
}
