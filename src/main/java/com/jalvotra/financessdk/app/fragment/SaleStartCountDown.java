/*
 * Countdown for a P2P product whose sale has not started; when it finishes, it switches the
 * product to the on-sale state and rebuilds the list.
 */
package com.jalvotra.financessdk.app.fragment;

import com.lanrovan.finance.product.models.AppP2pProduct;

class SaleStartCountDown extends ProductCountDownTimer {
    final ListViewAdapter adapter;
    private final AppP2pProduct product;
    private final int position;

    SaleStartCountDown(ListViewAdapter adapter, long millisInFuture, long countDownInterval, AppP2pProduct product, int position) {
        super(adapter, millisInFuture, countDownInterval);
        this.adapter = adapter;
        this.product = product;
        this.position = position;
    }

    /**
     * Does nothing if the fragment does not report itself added and shown. The product object
     * belongs to the tab, so setting saleState to 1 survives the rebuild in updateTab; the row is
     * redrawn as on sale and no new timer starts for it.
     */
    @Override
    public void onFinish() {
        if (adapter.fragment.isFragmentAddedAndShown()) {
            // sale has started
            product.saleState = 1;
            adapter.items.set(position, new ProductItem(adapter.fragment, ProductItem.TYPE_P2P, product));
            adapter.fragment.adapter.updateTab(adapter.tab);
        }
    }
}
