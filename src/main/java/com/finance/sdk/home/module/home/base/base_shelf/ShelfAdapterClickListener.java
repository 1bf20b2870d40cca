package com.finance.sdk.home.module.home.base.base_shelf;

import android.view.View;

import com.finance.sdk.home.model.Product;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;

/**
 * One listener class serves several adapter click handlers. The action picks the handler and also
 * fixes which adapter type is expected.
 */
public final class ShelfAdapterClickListener implements View.OnClickListener {
    public final BaseRecyclerAdapter adapter;
    public final String text;
    public final int position;
    public final Product product;
    public final int action;

    public ShelfAdapterClickListener (
            BaseRecyclerAdapter adapter,
            String text,
            int position,
            Product product,
            int action) {
        this.adapter = adapter;
        this.text = text;
        this.position = position;
        this.product = product;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Each branch casts adapter to its own type, so an adapter that does not match the action
        // throws ClassCastException on click. Any action other than 0 and 1 falls to
        // ShelfListAdapterCreator$6 ($7 and $9 handle their report clicks themselves).
        switch (action) {
            case 0: {
                ShelfListAdapterCreator$10.onReportClick((ShelfListAdapterCreator$10) adapter, text, position, product, view);
                break;
            }
            case 1: {
                ShelfListAdapterCreator$4.onReportClick((ShelfListAdapterCreator$4) adapter, text, position, product, view);
                break;
            }
            default: {
                ShelfListAdapterCreator$6.onReportClick((ShelfListAdapterCreator$6) adapter, text, position, product, view);
            }
        }
    }
}
