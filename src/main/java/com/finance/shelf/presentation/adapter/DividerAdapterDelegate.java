package com.finance.shelf.presentation.adapter;

import android.app.Activity;

import com.finance.shelf.presentation.viewmodel.ShelfVM;
import com.mironia.R;

/**
 * The line between two products of a category.
 */
public class DividerAdapterDelegate extends RowAdapterDelegate {
    public DividerAdapterDelegate(Activity activity) {
        super(activity, ShelfVM.TYPE_DIVIDER, R.layout.sdk_finance_shelf_item_divider);
    }
}
