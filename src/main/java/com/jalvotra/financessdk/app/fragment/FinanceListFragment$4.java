package com.jalvotra.financessdk.app.fragment;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

class FinanceListFragment$4 implements Func1<Long, Observable<FinanceListFragment$CountDownDisplayItem>> {
    final FinanceListFragment fragment;
    /**
     * The same list object returned to the adapter, so the time changes made here are seen by
     * bound rows.
     */
    final ArrayList list;

    FinanceListFragment$4(FinanceListFragment fragment, ArrayList list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public Observable<FinanceListFragment$CountDownDisplayItem> call(Long tick) {
        // The whole list is rescanned on every tick. The tick value itself is unused.
        return Observable.from(list)
                .filter(new FinanceListFragment$4$2(this))
                .map(new FinanceListFragment$4$1(this));
    }
}
