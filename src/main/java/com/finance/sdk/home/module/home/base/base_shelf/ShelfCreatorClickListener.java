/*
 * Forwards a watch-list toggle click on a shelf item to the creator's static add or remove
 * handler. It passes the creator, item position and product captured at construction, plus the
 * clicked view.
 */
package com.finance.sdk.home.module.home.base.base_shelf;

import android.view.View;

import com.finance.sdk.home.model.Product;

public final class ShelfCreatorClickListener implements View.OnClickListener {
    public final ShelfListAdapterCreator creator;
    /**
     * This is the item position as it was when the listener was built. It is not re-read at click
     * time, so it does not follow later shifts in the list.
     */
    public final int position;
    public final Product product;
    public final int action;

    public ShelfCreatorClickListener (
            ShelfListAdapterCreator creator,
            int position,
            Product product,
            int action) {
        this.creator = creator;
        this.position = position;
        this.product = product;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Only action 0 (add to watch list) reaches onAddCollectClick. Every other value, including negatives, goes to
        // onDelCollectClick.
        switch (action) {
            case 0: {
                ShelfListAdapterCreator.onAddCollectClick(creator, position, product, view);
                break;
            }
            default: {
                ShelfListAdapterCreator.onDelCollectClick(creator, position, product, view);
            }
        }
    }
}
