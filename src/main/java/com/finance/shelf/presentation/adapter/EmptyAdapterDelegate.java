package com.finance.shelf.presentation.adapter;

import android.app.Activity;

import com.finance.shelf.presentation.viewmodel.ShelfVM;
import com.mironia.R;

/**
 * Shown when the shelf has no product.
 */
public class EmptyAdapterDelegate extends RowAdapterDelegate {
    public EmptyAdapterDelegate(Activity activity) {
        super(activity, ShelfVM.TYPE_EMPTY, R.layout.sdk_finance_shelf_item_empty);
    }
}
