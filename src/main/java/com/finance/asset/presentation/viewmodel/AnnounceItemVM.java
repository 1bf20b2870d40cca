package com.finance.asset.presentation.viewmodel;

import com.finance.asset.data.entity.AnnounceBean;
import com.lanrovan.android.financelib.ui.ViewModel;

/**
 * The announcement row of the asset list (view type 10002): id, title, link, whether it may be
 * closed and its show type.
 */
public class AnnounceItemVM extends ViewModel {
    public final int id;
    public final String title;
    public final String url;
    public final boolean canClose;
    public final int showType;

    public AnnounceItemVM(AnnounceBean bean) {
        id = bean.getAnnonceId();
        title = bean.getAnnonceTitle();
        url = bean.getAnnonceLinkUrl();
        canClose = bean.getCanClose() == 1;
        showType = bean.getShowType();
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int viewType() {
        return 10002;
    }

    @Override
    public int spanSize() {
        return 2;
    }
}
