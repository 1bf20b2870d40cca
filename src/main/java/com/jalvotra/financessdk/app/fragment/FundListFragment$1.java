package com.jalvotra.financessdk.app.fragment;

import com.jalvotra.financessdk.widget.bulletin.AnnounceView;
import com.jalvotra.financessdk.widget.bulletin.AnnounceViewManager;

/**
 * Hands the manager the one prebuilt announceView; no new view is created per call.
 */
class FundListFragment$1 implements AnnounceViewManager.IAnnounceViewCreator {
    final FundListFragment fragment;

    FundListFragment$1(FundListFragment fundListFragment) {
        fragment = fundListFragment;
    }

    @Override
    public AnnounceView createView() {
        return fragment.announceView;
    }
}
