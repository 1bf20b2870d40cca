/*
 * Copies a WelfareBean into a MarketInfo domain object and returns null for a null bean.
 */
package com.finance.home.data.entity.mapper;

import com.finance.home.data.entity.WelfareBean;
import com.finance.home.domain.model.MarketInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class WelfareBeanMapper implements IMapper<WelfareBean, MarketInfo> {

    @Inject
    WelfareBeanMapper() {

    }

    @Override
    public MarketInfo transform(WelfareBean source) {

        if (source == null) {

            return null;
        }

        // welfareBean holds the new MarketInfo; id, content, contentHref, contentSrc and
        // contentType are copied unchanged, and no other field is set.
        MarketInfo welfareBean = new MarketInfo();
        welfareBean.setId(source.getId());
        welfareBean.setContent(source.getContent());
        welfareBean.setContentHref(source.getContentHref());
        welfareBean.setContentSrc(source.getContentSrc());
        welfareBean.setContentType(source.getContentType());
        return welfareBean;
    }
}
