package com.finance.shelf.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner row at the top of the shelf; its pages are replaced in place.
 */
public class BannerItemVM extends ViewModel {
    public final List<BannerVM> items = new ArrayList<>();

    @Override
    public int viewType() {
        return ShelfVM.TYPE_BANNER;
    }

    @Override
    public int rank() {
        return 0;
    }
}
