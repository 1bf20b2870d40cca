package com.jalvotra.financessdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.finances.http.model.StockIndexListBean;

/**
 * A row of stock indexes above the fund list, one column each: name, points, change; a rise in
 * red, a fall in green.
 */
public class StockIndexHeaderView extends LinearLayout {

    public StockIndexHeaderView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void bind(StockIndexListBean bean) {
        removeAllViews();
        if (bean.getIndexes() == null) {
            return;
        }
        for (StockIndexListBean.StockIndex index : bean.getIndexes()) {
            String rate = index.getRate() == null ? "" : index.getRate();
            TextView column = new TextView(getContext());
            column.setGravity(Gravity.CENTER);
            column.setText(index.getName() + "\n" + index.getValue() + "\n" + rate);
            column.setTextColor(rate.startsWith("-") ? Color.parseColor("#1AAD19") : Color.parseColor("#E8483B"));
            addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
