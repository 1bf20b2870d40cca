package com.jalvotra.financessdk.app.fragment;

import rx.functions.Func1;

class FinanceListFragment$3 implements Func1<FinanceListFragment$CountDownDisplayItem, Boolean> {
    final FinanceListFragment fragment;

    FinanceListFragment$3(FinanceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean call(FinanceListFragment$CountDownDisplayItem countDownItem) {
        // Reaching endTime finishes the countdown.
        return countDownItem.currentTime >= countDownItem.endTime;
    }
}
