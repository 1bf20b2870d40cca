/*
 * Converts market banners into the lanrovan Banner type and adds them as one newer-banner row
 * under a fixed id.
 */
package com.finance.home.presentation.view.list.controllers;

import com.finance.home.domain.model.MarketBanner;
import com.finance.home.domain.model.ModelWithUser;
import com.finance.home.presentation.view.list.models.newerBanner.MarketNewerBannerModel_;
import com.lanrovan.android.finance.domain.model.Banner;
import com.lanrovan.android.finance.presentation.view.list.controllers.FinanceController;

import java.util.ArrayList;
import java.util.List;

public class MarketNewerBannerCell extends ControllerDelegate {

    MarketNewerBannerCell(FinanceController controller) {
        super(controller);
    }

    public void bindMarketBanners(ModelWithUser<List<MarketBanner>> modelWithUser) {
        // A null wrapper or null data adds no row. An empty list still adds the row, with an empty
        // banner list.
        if (modelWithUser == null || modelWithUser.getData() == null) {
            return;
        }
        List<MarketBanner> marketBanners = modelWithUser.getData();
        // Entries are copied into the lanrovan Banner type that MarketNewerBannerModel_ accepts.
        List<Banner> banners = new ArrayList<>();
        for (MarketBanner marketBanner : marketBanners) {
            // Null entries are dropped, so three entries with one null among them give two
            // banners.
            if (marketBanner == null) {
                continue;
            }
            // Only image, event code and url are copied into each Banner.
            Banner banner = new Banner();
            banner.setImg(marketBanner.getImg());
            banner.setEventCode(marketBanner.getEventCode());
            banner.setUrl(marketBanner.getUrl());

            banners.add(banner);
        }


        MarketNewerBannerModel_ marketNewerBannerModel_ = new MarketNewerBannerModel_();
        // The fixed id marks the model from each rebuild as the same row.
        marketNewerBannerModel_.id("homeMarketNewerBanners");
        marketNewerBannerModel_.setUpdateData(banners);
        marketNewerBannerModel_.addTo(controller);
    }
}
