package com.finance.shelf.presentation.adapter;

import android.app.Activity;

import com.finance.shelf.presentation.viewmodel.BaseItemVM;

/**
 * A product with a sold share (type 2); the share is its third value.
 */
public class PieAdapterDelegate extends BaseItemAdapterDelegate<BaseItemVM> {
    public PieAdapterDelegate(Activity activity) {
        super(activity);
    }

    @Override
    public int viewType() {
        return 2;
    }
}
