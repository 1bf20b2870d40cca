/*
 * Builds a list row from the fin_home_sdk_product_divider layout on a white background. All
 * constructors chain to the three-argument one; unlike FullDividerView it reads the color from the
 * view's own Resources, so no injection step has to come before it.
 */
package com.finance.home.presentation.view.list.models.divider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import butterknife.ButterKnife;

import com.airbnb.epoxy.ModelView;
import com.sdkfinancehome.R;

@ModelView
public class ProductDividerView extends LinearLayout {

    public ProductDividerView(Context context) {
        this(context, null);
    }

    public ProductDividerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductDividerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.fin_home_sdk_product_divider, this);
        ButterKnife.bind(this);
        setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.fin_sdk_white, null));
    }
}
