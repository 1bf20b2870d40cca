package com.lanrovan.android.creditguardsdk.ui.widget;

/**
 * Receives the accId stored on the row's import button.
 */
public interface DetailHolder$OnImpBillClickListener {
    void onImpBillClick(Long loanId);
}
