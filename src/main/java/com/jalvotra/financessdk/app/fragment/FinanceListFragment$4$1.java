package com.jalvotra.financessdk.app.fragment;

import com.jalvotra.financessdk.data.DisplayItem;

import rx.functions.Func1;

class FinanceListFragment$4$1 implements Func1<DisplayItem, FinanceListFragment$CountDownDisplayItem> {
    final FinanceListFragment$4 outer;

    FinanceListFragment$4$1(FinanceListFragment$4 outer) {
        this.outer = outer;
    }

    @Override
    public FinanceListFragment$CountDownDisplayItem call(DisplayItem item) {
        FinanceListFragment$CountDownDisplayItem countDownItem = ((FinanceListFragment$CountDownDisplayItem) item);
        // Mutates the shared item in place, adding 1000 ms per emission to match the one-second
        // period in startCountDown. Repeated emissions for one tick would over-advance it.
        countDownItem.currentTime = (countDownItem.currentTime + 1000L);
        return countDownItem;
    }
}
