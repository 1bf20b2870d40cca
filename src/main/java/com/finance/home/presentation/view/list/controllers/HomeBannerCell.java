/*
 * Adds the home banner row, either from remote banner data or, when no list is given, from three
 * bundled drawables.
 */
package com.finance.home.presentation.view.list.controllers;

import com.finance.home.domain.model.Banner;
import com.finance.home.presentation.view.list.models.banner.HomeBannerModel_;
import com.sdkfinancehome.R;
import com.lanrovan.android.finance.presentation.view.list.controllers.FinanceController;

import java.util.List;

public class HomeBannerCell extends ControllerDelegate {

    HomeBannerCell(FinanceController controller) {
        super(controller);

    }

    public void bindBanners(List<Banner> banners) {
        HomeBannerModel_ bannerModel = new HomeBannerModel_().withStringId("homeBanner");
        // Only a null list triggers the bundled images. A non-null empty list takes this branch
        // and is passed on empty. Each branch nulls the other source, so the model never holds
        // both at once.
        if (banners != null) {
            bannerModel.setNewerIds(null);
            bannerModel.setBanners(banners);
        } else {
            // no remote banners: fall back to the bundled images
            bannerModel.setBanners(null);
            bannerModel.setNewerIds(new int[]{R.drawable.fin_sdk_home_banner_local_1,
                    R.drawable.fin_sdk_home_banner_local_2, R.drawable.fin_sdk_home_banner_local_3});
        }
        bannerModel.addTo(controller);
    }
}
