package com.jalvotra.financessdk.widget;

import android.view.ViewGroup;

import com.jalvotra.financessdk.R;

/**
 * A section row of a position detail page: its title and totals. The texts and tags come from the row's FpItemBean (see FpBaseView).
 */
public class FpPositionSectionDetailItemView extends FpBaseView {

    public FpPositionSectionDetailItemView(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fin_sdk_fp_normal_view_item;
    }
}
