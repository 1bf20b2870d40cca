package com.finance.shelf.shelf2.data.entity.mapper;

import com.finance.shelf.shelf2.data.entity.BannerBean;
import com.lanrovan.android.finance.domain.model.Banner;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Maps configured banners to Banner models, one by one or as a list.
 */
@Singleton
public class BannerMapper extends AbsListMapper<BannerBean, Banner> {
    @Inject
    BannerMapper() {
    }

    @Override
    public Banner map(BannerBean from) {
        if (from == null) {
            return null;
        }
        Banner to = new Banner();
        to.setImg(from.getImg());
        to.setUrl(from.getUrl());
        to.setEventCode(from.getEventCode());
        return to;
    }
}
