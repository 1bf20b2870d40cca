package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.jalvotra.financessdk.R;

/**
 * A fund card in the fund lists: name, yield and the fund's tags.
 */
public class FpFundView extends FpBaseView {

    public FpFundView(ViewGroup parent) {
        super(parent);
    }

    public FpFundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FpFundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fin_sdk_fund_view_item;
    }
}
