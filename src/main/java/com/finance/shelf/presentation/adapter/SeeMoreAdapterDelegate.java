package com.finance.shelf.presentation.adapter;

import android.app.Activity;

import com.finance.shelf.presentation.viewmodel.ShelfVM;
import com.mironia.R;

/**
 * The "more" link under a category's products.
 */
public class SeeMoreAdapterDelegate extends RowAdapterDelegate {
    public SeeMoreAdapterDelegate(Activity activity) {
        super(activity, ShelfVM.TYPE_SEE_MORE, R.layout.sdk_finance_shelf_item_see_more);
    }
}
