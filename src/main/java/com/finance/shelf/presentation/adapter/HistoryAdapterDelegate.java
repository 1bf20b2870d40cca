package com.finance.shelf.presentation.adapter;

import android.app.Activity;

import com.finance.shelf.presentation.viewmodel.ShelfVM;
import com.mironia.R;

/**
 * The link to the sold-out products, under the list.
 */
public class HistoryAdapterDelegate extends RowAdapterDelegate {
    public HistoryAdapterDelegate(Activity activity) {
        super(activity, ShelfVM.TYPE_HISTORY, R.layout.sdk_finance_shelf_item_history);
    }
}
