package com.finance.shelf.presentation.widget;

import android.view.ViewGroup;

/**
 * A sold-out product (type 3): shown greyed.
 */
public class FpSoldOutView extends FpBaseView {
    public FpSoldOutView(ViewGroup parent) {
        super(parent);
        setAlpha(0.5f);
    }
}
