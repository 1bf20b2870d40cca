package com.finance.shelf.presentation.widget;

import android.view.ViewGroup;

/**
 * A product on sale (type 1).
 */
public class FpNormalView extends FpBaseView {
    public FpNormalView(ViewGroup parent) {
        super(parent);
    }
}
