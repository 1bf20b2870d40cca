package com.jalvotra.financessdk.app.fragment;

import rx.functions.Func1;

class FinanceListFragment$2 implements Func1<FinanceListFragment$CountDownDisplayItem, Boolean> {
    final FinanceListFragment fragment;

    FinanceListFragment$2(FinanceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean call(FinanceListFragment$CountDownDisplayItem countDownItem) {
        int position = fragment.fpAdapter.getItemPosition(countDownItem);
        // Both bounds are inclusive, so partly visible first and last rows count as visible.
        return fragment.fpListView.getFirstVisiblePosition() <= position
                && position <= fragment.fpListView.getLastVisiblePosition();
    }
}
