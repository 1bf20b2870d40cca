package com.jalvotra.financessdk.widget;

import android.view.ViewGroup;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.utils.StrongUtils;

/**
 * A product card with a ring of the sold share: the card's texts, and tag4 (a percent, "35" or
 * "35%") drawn as the ring.
 */
public class FpPieView extends FpBaseView {

    private ProportionPieChart pieChart;

    public FpPieView(ViewGroup parent) {
        super(parent);
        pieChart = (ProportionPieChart) findViewById(R.id.fin_sdk_pie_chart);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fin_sdk_fp_pie_view_item;
    }

    public FpBaseView bindPieData(DisplayItem item) {
        bindData(item);
        String percent = getBean() == null ? null : getBean().getTag4();
        pieChart.setProportionValue(StrongUtils.parseInt(percent == null ? null : percent.replace("%", "").trim(), 0));
        return this;
    }
}
