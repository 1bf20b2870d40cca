package com.lanrovan.sdk.bindacc.app.activity;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener that keeps the bank and broker tab highlight in step with the list position; it
 * is added only when both kinds of account are shown.
 */
class SelectBindAccountActivity$3 extends RecyclerView.OnScrollListener {
    final SelectBindAccountActivity activity;

    SelectBindAccountActivity$3(SelectBindAccountActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // bankCount includes the provident fund row and the big divider, so with 3 banks plus both
        // markers the broker rows begin at position 5.
        if(activity.layoutManager.findFirstVisibleItemPosition() >= activity.accountAdapter.bankCount()) {
            activity.showBrokerTab();
        } else {
            activity.showBankTab();
        }

    }
}
