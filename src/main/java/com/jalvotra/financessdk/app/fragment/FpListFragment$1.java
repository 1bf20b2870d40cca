package com.jalvotra.financessdk.app.fragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Starts the fragment's data refresh when the user completes a pull on the header.
 */
class FpListFragment$1 extends PtrDefaultHandler {
    final FpListFragment fragment;

    FpListFragment$1(FpListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        fragment.onPullRefreshBegin();
    }
}
