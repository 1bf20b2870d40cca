package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.jalvotra.financessdk.R;

/**
 * A finance product card in the finance lists: yield, term and the product's tags.
 */
public class FpNormalView extends FpBaseView {

    public FpNormalView(ViewGroup parent) {
        super(parent);
    }

    public FpNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FpNormalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fin_sdk_fp_normal_view_item;
    }
}
