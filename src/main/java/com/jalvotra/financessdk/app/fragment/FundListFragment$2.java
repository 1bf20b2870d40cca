package com.jalvotra.financessdk.app.fragment;

import com.jalvotra.financessdk.widget.bulletin.AnnounceViewManager;

class FundListFragment$2 implements AnnounceViewManager.OnAnnounceViewAddListener {
    final FundListFragment fragment;

    FundListFragment$2(FundListFragment fundListFragment) {
        fragment = fundListFragment;
    }

    @Override
    public void onAnnounceViewAdded() {
        // ListView shows headers in the order they were added, so the stock header is re-added to
        // keep the announcement above it.
        fragment.fpListView.removeHeaderView(fragment.stockIndexHeader);
        fragment.fpListView.addHeaderView(fragment.announceView);
        fragment.fpListView.addHeaderView(fragment.stockIndexHeader);
    }
}
