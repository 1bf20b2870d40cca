package com.finance.shelf.presentation.viewmodel;

import com.finance.shelf.data.entity.GalleryListBean;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The gallery cards row newer users see above the products.
 */
public class GalleryItemVM extends ViewModel {
    public final List<GalleryListBean.Gallery> items = new ArrayList<>();

    @Override
    public int viewType() {
        return ShelfVM.TYPE_GALLERY;
    }

    @Override
    public int rank() {
        return 3;
    }
}
