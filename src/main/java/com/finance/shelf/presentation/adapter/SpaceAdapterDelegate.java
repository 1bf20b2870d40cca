package com.finance.shelf.presentation.adapter;

import android.app.Activity;

import com.finance.shelf.presentation.viewmodel.ShelfVM;
import com.mironia.R;

/**
 * The gap between two categories.
 */
public class SpaceAdapterDelegate extends RowAdapterDelegate {
    public SpaceAdapterDelegate(Activity activity) {
        super(activity, ShelfVM.TYPE_SPACE, R.layout.sdk_finance_shelf_item_space);
    }
}
