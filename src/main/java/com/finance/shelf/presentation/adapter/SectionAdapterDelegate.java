package com.finance.shelf.presentation.adapter;

import android.app.Activity;

import com.finance.shelf.presentation.viewmodel.ShelfVM;
import com.mironia.R;

/**
 * The head of a product category: its name and tags.
 */
public class SectionAdapterDelegate extends RowAdapterDelegate {
    public SectionAdapterDelegate(Activity activity) {
        super(activity, ShelfVM.TYPE_SECTION, R.layout.sdk_finance_shelf_item_section);
    }
}
