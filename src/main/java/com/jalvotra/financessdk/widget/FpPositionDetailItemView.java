package com.jalvotra.financessdk.widget;

import android.view.ViewGroup;

import com.jalvotra.financessdk.R;

/**
 * One position row of a position detail page: product, amount and earnings. The texts and tags come from the row's FpItemBean (see FpBaseView).
 */
public class FpPositionDetailItemView extends FpBaseView {

    public FpPositionDetailItemView(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fin_sdk_fp_normal_view_item;
    }
}
