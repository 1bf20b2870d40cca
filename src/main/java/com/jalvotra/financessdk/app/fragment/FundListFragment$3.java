package com.jalvotra.financessdk.app.fragment;

import com.jalvotra.financessdk.widget.bulletin.AnnounceViewManager;

class FundListFragment$3 implements AnnounceViewManager.OnAnnounceViewRemoveListener {
    final FundListFragment fragment;

    FundListFragment$3(FundListFragment fundListFragment) {
        fragment = fundListFragment;
    }

    @Override
    public void onAnnounceViewRemoved() {
        // Only the announcement goes; the stock index header stays.
        fragment.fpListView.removeHeaderView(fragment.announceView);
    }
}
