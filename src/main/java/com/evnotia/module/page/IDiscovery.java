/*
 * Pairs the discovery page's presenter and view contracts: the presenter, bound to its View
 * through BasePresenter, must implement loadData, and the view receives banner lists and an
 * update-badge flag.
 */
package com.evnotia.module.page;

import androidx.annotation.NonNull;

import com.evnotia.model.Banner;
import com.evnotia.module.base.BasePresenter;
import com.evnotia.module.base.IBaseMiddleView;

import java.util.List;

public interface IDiscovery {
    abstract class Presenter extends BasePresenter<View> {

        protected Presenter(@NonNull View view) {
            super(view);
        }

        abstract void loadData();
    }

    interface View extends IBaseMiddleView {
        void showBanners(List<Banner> banners);

        void showUpdateBadge(boolean hasUpd);

    }
}
