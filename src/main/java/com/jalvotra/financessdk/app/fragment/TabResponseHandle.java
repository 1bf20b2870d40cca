/*
 * Receives the result of a tab request started by a pull and applies it to the fragment, ending
 * the refresh indicator on both success and error.
 */
package com.jalvotra.financessdk.app.fragment;

import com.jalvotra.financessdk.service.ResponseHandle;
import com.lanrovan.finance.product.models.WcbTypeTab;
import com.lanrovan.idl.service.ResultError;

class TabResponseHandle extends ResponseHandle {
    final PreviousSoldOutFragment fragment;

    TabResponseHandle(PreviousSoldOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onResult(Object response) {
        onTabLoaded((WcbTypeTab) response);
    }

    /**
     * A null tab keeps the current rows but still completes the refresh; if the fragment is not
     * added and shown, nothing is touched, including the refresh indicator.
     */
    public void onTabLoaded(final WcbTypeTab data) {
        if (fragment.isFragmentAddedAndShown()) {
            if (data != null) {
                fragment.tab = data;
                fragment.adapter.updateTab(fragment.tab);
            }

            fragment.refreshFrame.refreshComplete();
        }

    }

    /**
     * The base class's error handling runs only while the fragment is added and shown.
     */
    @Override
    public void onError(ResultError error, Throwable throwable) {
        if (fragment.isFragmentAddedAndShown()) {
            super.onError(error, throwable);
            fragment.refreshFrame.refreshComplete();
        }
    }
}
