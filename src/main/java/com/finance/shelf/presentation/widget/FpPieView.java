package com.finance.shelf.presentation.widget;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.finance.shelf.data.entity.DisplayItem;
import com.finance.shelf.data.entity.FpItemBean;

/**
 * A product with its sold share (type 2): the share, the first number in text3 ("已售65%"), is
 * drawn as a bar under the texts.
 */
public class FpPieView extends FpBaseView {
    private final ProgressBar sold;

    public FpPieView(ViewGroup parent) {
        super(parent);
        sold = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        sold.setMax(100);
        addView(sold);
    }

    public FpBaseView bindPie(DisplayItem item) {
        bind(item);
        String text3 = item.getData() instanceof FpItemBean ? ((FpItemBean) item.getData()).getText3() : null;
        String digits = text3 == null ? "" : text3.replaceAll("^\\D*(\\d*).*$", "$1");
        sold.setProgress(digits.isEmpty() ? 0 : Math.min(100, Integer.parseInt(digits)));
        return this;
    }
}
