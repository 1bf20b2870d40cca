package com.jalvotra.financessdk.widget;

import android.view.ViewGroup;

import com.jalvotra.financessdk.R;

/**
 * A row of the balance-product (licaijin) positions: product, amount and earnings. The texts and tags come from the row's FpItemBean (see FpBaseView).
 */
public class FpLicaijinPositionDetailItemView extends FpBaseView {

    public FpLicaijinPositionDetailItemView(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fin_sdk_fp_normal_view_item;
    }
}
