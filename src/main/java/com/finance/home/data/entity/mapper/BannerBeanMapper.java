/*
 * Turns banner beans into domain Banner objects by copying advert id, image URL, link URL and
 * name; the list form comes from AbsListMapper.
 */
package com.finance.home.data.entity.mapper;

import com.finance.home.data.entity.BannerBean;
import com.finance.home.domain.model.Banner;

import javax.inject.Inject;

/**
 * Not scoped, so Dagger builds a new mapper for each injection.
 */
public class BannerBeanMapper extends AbsListMapper<BannerBean, Banner> {

    @Inject
    BannerBeanMapper() {
    }

    @Override
    public Banner transform(BannerBean from) {

        if (from == null) {
            return null;
        }

        Banner to = new Banner();
        to.setAdvertId(from.getAdvertId());
        to.setAdvertImgUrl(from.getAdvertImgUrl());
        to.setAdvertLinkUrl(from.getAdvertLinkUrl());
        to.setAdvertName(from.getAdvertName());

        return to;
    }
}
