package com.jalvotra.financessdk.widget;

import android.view.ViewGroup;

import com.jalvotra.financessdk.R;

/**
 * Head of a fund position's detail page: market value, earnings and shares. The texts and tags come from the row's FpItemBean (see FpBaseView).
 */
public class FpFundPositionHeadView extends FpBaseView {

    public FpFundPositionHeadView(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fin_sdk_fp_normal_view_item;
    }
}
