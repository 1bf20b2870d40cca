/*
 * Converts one head image bean into a HeadNewerIMG by copying its URL, event code and image; it
 * has no list form.
 */
package com.finance.home.data.entity.mapper;

import com.finance.home.data.entity.HomeHeadNewerIMGBean;
import com.finance.home.domain.model.HeadNewerIMG;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HeadNewerIMGBeanMapper implements IMapper<HomeHeadNewerIMGBean, HeadNewerIMG> {

    @Inject
    HeadNewerIMGBeanMapper() {
    }

    @Override
    public HeadNewerIMG transform(HomeHeadNewerIMGBean from) {

        // A null bean gives null, so callers must handle a missing image.
        if (from == null) {
            return null;
        }

        HeadNewerIMG to = new HeadNewerIMG();
        to.setUrl(from.getUrl());
        to.setEventCode(from.getEventCode());
        to.setImg(from.getImg());

        return to;
    }
}
