package com.jalvotra.financessdk.app.fragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class FinanceMarketFragment$1 extends PtrDefaultHandler {

    final FinanceMarketFragment owner;

    FinanceMarketFragment$1(FinanceMarketFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        owner.startRefreshFpData();
    }
}
