package com.finance.shelf.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.List;

/**
 * A product-list row without a product: a category head (title, tags), a line between products, a
 * gap between categories, a "more" link, the sold-out history link, or the empty and error rows.
 */
public class RowVM extends ViewModel {
    private final int viewType;
    private final int rank;
    public String title;
    public List<String> tags;
    public String url;

    public RowVM(int viewType, int rank) {
        this.viewType = viewType;
        this.rank = rank;
    }

    @Override
    public int viewType() {
        return viewType;
    }

    @Override
    public int rank() {
        return rank;
    }
}
