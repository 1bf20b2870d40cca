/*
 * Routes a shelf button click to one of two adapter handlers, chosen by the action code fixed at
 * construction. The adapter, button and product captured here are passed through unchanged,
 * together with the clicked view.
 */
package com.finance.sdk.home.module.home.base.base_shelf;

import android.view.View;

import com.finance.sdk.home.model.Product;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;

public final class ShelfButtonClickListener implements View.OnClickListener {
    public final BaseRecyclerAdapter adapter;
    public final Product.Button button;
    public final Product product;
    public final int action;

    public ShelfButtonClickListener (
            BaseRecyclerAdapter adapter,
            Product.Button button,
            Product product,
            int action) {
        this.adapter = adapter;
        this.button = button;
        this.product = product;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 goes to ShelfListAdapterCreator$11 and any other value goes to $13. Each branch
        // casts adapter, so an adapter of the wrong class throws ClassCastException on click.
        switch (action) {
            case 0: {
                ShelfListAdapterCreator$11.onButtonClick((ShelfListAdapterCreator$11) adapter, button, product, view);
                break;
            }
            default: {
                ShelfListAdapterCreator$13.onButtonClick((ShelfListAdapterCreator$13) adapter, button, product, view);
            }
        }
    }
}
