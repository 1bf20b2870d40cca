package com.finance.shelf.presentation.viewmodel;

import com.finance.shelf.domain.model.ShelfFunc;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The function entries row; the entries come first, their enabled state after.
 */
public class FunctionBarItemVM extends ViewModel {
    public final List<ShelfFunc> funcs = new ArrayList<>();

    @Override
    public int viewType() {
        return ShelfVM.TYPE_FUNCTION_BAR;
    }

    @Override
    public int rank() {
        return 2;
    }
}
