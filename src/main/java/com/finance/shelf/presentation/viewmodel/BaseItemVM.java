package com.finance.shelf.presentation.viewmodel;

import com.finance.shelf.data.entity.FpItemBean;
import com.lanrovan.android.financelib.ui.ViewModel;

/**
 * One product row: title, three value/description pairs and its link; the view type is the
 * product type (1 normal, 2 with a sold share, 3 sold out).
 */
public class BaseItemVM extends ViewModel {
    public final FpItemBean bean;
    private final int rank;

    public BaseItemVM(FpItemBean bean, int rank) {
        this.bean = bean;
        this.rank = rank;
    }

    /** The product code, which identifies the row across loads. */
    public String getKey() {
        return bean.getCode();
    }

    @Override
    public int viewType() {
        return bean.getType();
    }

    @Override
    public int rank() {
        return rank;
    }
}
