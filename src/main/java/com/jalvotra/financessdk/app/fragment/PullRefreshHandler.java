/*
 * Connects the pull gesture to the fragment: a pull is allowed only when the list content can be
 * pulled down, and a finished pull reloads the current tab by its id.
 */
package com.jalvotra.financessdk.app.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler implements PtrHandler {
    final PreviousSoldOutFragment fragment;

    PullRefreshHandler(PreviousSoldOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override public void onRefreshBegin(PtrFrameLayout frame) {
        // tab must already be set; the result comes back through TabResponseHandle.
        fragment.requestTabData(fragment.tab.tabId);
    }
}
