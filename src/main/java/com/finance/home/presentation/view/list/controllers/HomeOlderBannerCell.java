/*
 * Adds the home banner row from remote banner data only, with no bundled fallback.
 */
package com.finance.home.presentation.view.list.controllers;

import com.finance.home.domain.model.Banner;
import com.finance.home.presentation.view.list.models.banner.HomeBannerModel_;
import com.lanrovan.android.finance.presentation.view.list.controllers.FinanceController;

import java.util.List;

public class HomeOlderBannerCell extends ControllerDelegate {

    HomeOlderBannerCell(FinanceController controller) {
        super(controller);

    }

    public void bindBanners(List<Banner> banners) {
        HomeBannerModel_ bannerModel = new HomeBannerModel_().withStringId("homeBanner");
        // A null list adds no model, so the banner row is absent until data arrives. A non-null
        // empty list is still added.
        if (banners != null) {
            bannerModel.setNewerIds(null);
            bannerModel.setBanners(banners);
            bannerModel.addTo(controller);
        }
    }
}
