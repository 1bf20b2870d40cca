package com.finance.shelf.presentation.viewmodel;

import com.lanrovan.android.financelib.ui.ViewModel;

/**
 * The announcement row below the banner: id, text, link, whether it may be closed and its level.
 */
public class AnnounceItemVM extends ViewModel {
    public int id;
    public String title;
    public String url;
    public boolean canClose;
    public int level;

    @Override
    public int viewType() {
        return ShelfVM.TYPE_ANNOUNCE;
    }

    @Override
    public int rank() {
        return 1;
    }
}
