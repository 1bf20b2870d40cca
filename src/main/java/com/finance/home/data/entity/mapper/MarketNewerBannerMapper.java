/*
 * Copies a market banner bean's image, URL and event code into MarketBanner. Because it is
 * unscoped, Dagger makes a new instance for each injection, and list input goes through
 * AbsListMapper.
 */
package com.finance.home.data.entity.mapper;

import com.finance.home.data.entity.MarketBannerBean;
import com.finance.home.domain.model.MarketBanner;

import javax.inject.Inject;

public class MarketNewerBannerMapper extends AbsListMapper<MarketBannerBean, MarketBanner> {

    @Inject
    MarketNewerBannerMapper() {}

    @Override
    public MarketBanner transform(MarketBannerBean from) {
        if (from == null) {
            return null;
        }

        MarketBanner to = new MarketBanner();
        to.setImg(from.getImg());
        to.setUrl(from.getUrl());
        to.setEventCode(from.getEventCode());
        return to;
    }

}
