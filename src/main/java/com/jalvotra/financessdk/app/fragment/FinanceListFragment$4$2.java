package com.jalvotra.financessdk.app.fragment;

import com.jalvotra.financessdk.data.DisplayItem;

import rx.functions.Func1;

class FinanceListFragment$4$2 implements Func1<DisplayItem, Boolean> {
    final FinanceListFragment$4 outer;

    FinanceListFragment$4$2(FinanceListFragment$4 outer) {
        this.outer = outer;
    }

    @Override
    public Boolean call(DisplayItem item) {
        // Selects only type-0 items, which are all FinanceListFragment$CountDownDisplayItem
        // instances. Items already at or past their end time do not end the stream again.
        return item.getViewType() == 0
                && ((FinanceListFragment$CountDownDisplayItem) item).currentTime < ((FinanceListFragment$CountDownDisplayItem) item).endTime;
    }
}
