/*
 * Maps a home-entrance config entry into a HomeFunc with event code, icon, URL, name and an
 * optional tip; the list form covers whole config lists.
 */
package com.finance.home.data.entity.mapper;

import com.finance.home.data.entity.OldEntranceConfigBean;
import com.finance.home.domain.model.HomeFunc;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HomeFuncBeanMapper extends AbsListMapper<OldEntranceConfigBean.ConfigBean, HomeFunc> {

    @Inject
    HomeFuncBeanMapper() {
    }

    @Override
    public HomeFunc transform(OldEntranceConfigBean.ConfigBean from) {
        if (from == null) {
            return null;
        }

        HomeFunc to = new HomeFunc();
        to.setEventCode(from.getEventCode());
        to.setIconSrc(from.getIconSrc());
        to.setUrl(from.getUrl());
        to.setName(from.getName());

        // The tip lives in a nested extend object; when that object is missing, the tip is left
        // unset and the other fields are still returned.
        if (from.getExtend() == null) {
            return to;
        }

        to.setTip(from.getExtend().getTip());

        return to;
    }
}
