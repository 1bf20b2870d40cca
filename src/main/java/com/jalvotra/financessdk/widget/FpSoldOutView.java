package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.jalvotra.financessdk.R;

/**
 * A card of a sold-out product in the previous-products list.
 */
public class FpSoldOutView extends FpBaseView {

    public FpSoldOutView(ViewGroup parent) {
        super(parent);
    }

    public FpSoldOutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FpSoldOutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fin_sdk_fp_sold_out_view_item;
    }
}
