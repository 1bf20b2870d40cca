package com.finance.shelf.presentation.adapter;

import android.app.Activity;

import com.finance.shelf.presentation.viewmodel.ShelfVM;
import com.mironia.R;

/**
 * Shown when the shelf could not be loaded.
 */
public class ErrorAdapterDelegate extends RowAdapterDelegate {
    public ErrorAdapterDelegate(Activity activity) {
        super(activity, ShelfVM.TYPE_ERROR, R.layout.sdk_finance_shelf_item_error);
    }
}
