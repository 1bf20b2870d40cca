/*
 * Handles a shelf click whose data is a single untyped payload. It casts the payload to the type
 * its target handler needs before forwarding it with the clicked view.
 */
package com.finance.sdk.home.module.home.base.base_shelf;

import android.view.View;

import com.finance.sdk.home.model.Product;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;

public final class ShelfPayloadClickListener implements View.OnClickListener {
    public final BaseRecyclerAdapter adapter;
    /**
     * The payload must be a Product when action is 0 and a String otherwise. Any other type throws
     * ClassCastException on click, as does an adapter of the wrong class.
     */
    public final Object payload;
    public final int action;

    public ShelfPayloadClickListener (
            BaseRecyclerAdapter adapter,
            Object payload,
            int action) {
        this.adapter = adapter;
        this.payload = payload;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ShelfListAdapterCreator$11.onProductClick((ShelfListAdapterCreator$11) adapter, (Product) payload, view);
                break;
            }
            default: {
                ShelfListAdapterCreator$14.onItemClick2((ShelfListAdapterCreator$14) adapter, (String) payload, view);
            }
        }
    }
}
